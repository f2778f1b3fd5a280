/*
 * Fills HomeActivity's three banner slots from a JSON response and loads them into the image
 * slider. Entries 0, 1 and 2 of the "data" array each set one image field and one link field on
 * the activity. The slider list and its BannerItemClickListener are then read back from those
 * fields, so a later tap uses the same links.
 */
package app.club.match;

import com.android.volley.Response;
import com.brilevia.gaming.HomeActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import slidermodels.SlideImage;

public final class BannerListener implements Response.Listener<String> {
    public final HomeActivity activity;

    public BannerListener(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public final void onResponse(String jsonString) {
        try {
            // Malformed text, a missing "data" array or a missing "Image" or "Link" key jumps to
            // the catch; slots set before the failure keep their new values.
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            for (int i = 0; i < jsonArray.length(); i++) {
                // only the first three entries fill the banner slots
                if (i == 0) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    activity.sampleImageUrl = item.getString("Image");
                    activity.sampleLinkUrl = item.getString("Link");
                } else if (i == 1) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    activity.imageUrl1 = item.getString("Image");
                    activity.linkUrl1 = item.getString("Link");
                } else if (i == 2) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    activity.imageUrl2 = item.getString("Image");
                    activity.linkUrl2 = item.getString("Link");
                }
                // Runs on every pass of the loop, so the slider is rebuilt once per entry. It ends
                // up showing whatever the three image fields hold after the last entry. Slots the
                // response did not reach keep their earlier values.
                ArrayList images = new ArrayList();
                images.add(new SlideImage(activity.sampleImageUrl));
                images.add(new SlideImage(activity.imageUrl1));
                images.add(new SlideImage(activity.imageUrl2));
                activity.imageSlider.setImageList(images);
                activity.imageSlider.setItemClickListener(new BannerItemClickListener(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
