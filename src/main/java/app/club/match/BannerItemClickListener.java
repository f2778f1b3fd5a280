/*
 * Opens the link that belongs to a tapped banner slide in a viewing app, using one of the three
 * link fields held on HomeActivity.
 */
package app.club.match;

import android.content.Intent;
import android.net.Uri;

import com.brilevia.gaming.HomeActivity;

import sliderlisteners.SlideClickListener;

public final class BannerItemClickListener implements SlideClickListener {
    public final BannerListener listener;

    public BannerItemClickListener(BannerListener bannerListener) {
        listener = bannerListener;
    }

    @Override
    public void onItemSelected(int position) {
        HomeActivity activity = listener.activity;
        // Position 0 maps to sampleLinkUrl, 1 to linkUrl1, and any other position, 2 included, to
        // linkUrl2; BannerListener fills these fields.
        String link = position == 0 ? activity.sampleLinkUrl : position == 1 ? activity.linkUrl1 : activity.linkUrl2;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
