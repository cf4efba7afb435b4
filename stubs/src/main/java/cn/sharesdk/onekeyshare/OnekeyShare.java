// Stand-in for ShareSDK's one-key share dialog (cn.sharesdk.onekeyshare.OnekeyShare), a sharing SDK
// that no Maven registry serves. It shows no platform list and sends nothing: show() records the
// share (its title, links, text, image, comment and site) in OnekeyShare.shared, so a run or a
// test can see what the app shared.
package cn.sharesdk.onekeyshare;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnekeyShare {

    /** Every share shown so far, oldest first. */
    public static final List<OnekeyShare> shared = Collections.synchronizedList(new ArrayList<OnekeyShare>());

    public String title;
    public String titleUrl;
    public String text;
    public String imageUrl;
    public String url;
    public String comment;
    public String site;
    public String siteUrl;
    /** True when the share was asked for as a dialog rather than a full screen. */
    public boolean dialogMode;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setDialogMode() {
        dialogMode = true;
    }

    /** Records this share as shown from the given context. */
    public void show(Context context) {
        shared.add(this);
    }

    @Override
    public String toString() {
        return "share[title=" + title + ", text=" + text + ", url=" + url + ", image=" + imageUrl + "]";
    }
}
