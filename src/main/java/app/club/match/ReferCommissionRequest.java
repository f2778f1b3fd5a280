/*
 * Posts a refer commission request that carries the encrypted wallet amount and the profile's
 * refer code, reached through the callback's holder, and sends the reply to
 * ReferCommissionResponseListener.
 */
package app.club.match;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import crypto.CipherUtil;

public final class ReferCommissionRequest extends StringRequest {
    public final ReferPanel.Holder.CommissionCallback owner;
    public final int wallet;

    public ReferCommissionRequest(ReferPanel.Holder.CommissionCallback owner, ReferCommissionResponseListener listener,
                                  ReferErrorListener errorListener, int wallet) {
        super(Request.Method.POST, "https://api.matchroom.example/ReferCommision.php", listener, errorListener);
        this.owner = owner;
        this.wallet = wallet;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        try {
            // The wallet int is turned into its decimal text before encryption, so 150 becomes
            // "150".
            params.put("Wallet", CipherUtil.encrypt(String.valueOf(wallet)));
            // Sits after the Wallet entry in the same try, so an encryption failure skips both
            // entries and the request goes out with an empty parameter map.
            params.put("Refer_Code", this.owner.getHolder().parent.profile.referCode);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | InvalidAlgorithmParameterException
                 | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }

        return params;
    }
}
