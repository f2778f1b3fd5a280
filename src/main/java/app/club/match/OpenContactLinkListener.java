/*
 * When clicked, opens the login activity's stored admin link with a VIEW intent. The link is read
 * at click time, so the latest stored value is used.
 */
package app.club.match;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class OpenContactLinkListener implements View.OnClickListener {
    public final LoginConfigListener owner;
    public OpenContactLinkListener(LoginConfigListener owner) {
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        Intent i = new Intent("android.intent.action.VIEW");
        i.setData(Uri.parse(owner.activity.adminLink));
        owner.activity.startActivity(i);
    }
}
