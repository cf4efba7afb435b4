/*
 * Builds a full-screen photo pager over two shared lists: remote images from
 * ResponseCache.imageList, loaded synchronously by URL, followed by local bitmaps from
 * SelectedImageHolder.selectedImages. Each image is wrapped in a PhotoView, and the views go to
 * PhotoPagerAdapter in that same order. The pager then opens at the page given by the "ID" int
 * extra. The confirm button's look depends only on whether any local images are selected.
 */
package shopping.com.talvevan.activity;
import activity.talvevan.com.talvevan.R;

import activity.talvevan.com.talvevan.BaseActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Button;

import com.talvevan.core.CommonUtils;
import com.talvevan.utils.GlobalInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import com.talvevan.model.ResponseCache;
import shopping.com.talvevan.model.ShareInfo;
import util.ImageItem;
import util.PhotoView;
import util.SelectedImageHolder;
import util.ViewPagerFixed;

public class UpdateGalleryActivity extends BaseActivity {

    ViewPagerFixed viewPager;
    int index = 0;
    /**
     * Created on the first call to addPhoto, so it stays null when both image lists are empty, and
     * that null is what the adapter receives.
     */
    ArrayList photoViews = null;
    public List cachedItems = new ArrayList();
    public List loadedImages = new ArrayList();
    public List pendingItems = new ArrayList();
    private Intent intent;
    private Button backButton, confirmButton;
    private int position;
    PhotoPagerAdapter adapter;
    private ViewPager.OnPageChangeListener pageChangeListener = new GalleryPageListener(
            this);

    /**
     * The order of calls sets the page order, because each view is appended to the end of
     * photoViews.
     */
    private void addPhoto(Bitmap bitmap) {
        if (photoViews == null) {
            photoViews = new ArrayList();
        }
        PhotoView smallImageView = new PhotoView(this);
        smallImageView.setBackgroundColor(getResources().getColor(
                R.color.black));
        smallImageView.setImageBitmap(bitmap);
        smallImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));
        photoViews.add(smallImageView);
    }

    /**
     * Counts only local selections: remote images in ResponseCache never enable the button.
     */
    public void updateConfirmButton() {
        if (SelectedImageHolder.selectedImages.size() > 0) {
            confirmButton.setPressed(true);
            confirmButton.setClickable(true);
            confirmButton.setTextColor(Color.WHITE);
        } else {
            confirmButton.setPressed(false);
            confirmButton.setClickable(false);
            confirmButton.setTextColor(Color.parseColor("#E1E0DE"));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_gallery);
        GlobalInfo.currentActivity = this;
        GlobalInfo.currentContext = this;

        confirmButton = (Button) findViewById(R.id.confirm_album);
        backButton = (Button) findViewById(R.id.button_back);
        backButton.setOnClickListener(new ButtonClickListener(this));

        intent = getIntent();
        intent.getExtras();
        // getStringExtra returns null when the extra is absent, and Integer.parseInt then throws
        // NumberFormatException, as it does for non-numeric text.
        position = Integer.parseInt(intent.getStringExtra("position"));

        // Must run after confirmButton is looked up above; otherwise it dereferences a null field.
        updateConfirmButton();

        viewPager = (ViewPagerFixed) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(pageChangeListener);

        // Remote images come first, followed by the locally selected ones
        for (int i = 0; i < SelectedImageHolder.selectedImages.size() + ResponseCache.imageList.size(); i++) {

            // Example with 3 remote and 2 local images: i runs 0 to 4, i=0..2 read URLs, and i=3
            // and 4 map to local indexes 0 and 1 through i - 3.
            if (i < ResponseCache.imageList.size()) {
                String url = ((ShareInfo) ResponseCache.imageList.get(i)).getUrl();
                // loadImageSync blocks the calling thread, here the UI thread inside onCreate,
                // until each image is fetched and decoded.
                addPhoto(ImageLoader.getInstance().loadImageSync(url));
            } else {
                addPhoto((((ImageItem) SelectedImageHolder.selectedImages.get(i - ResponseCache.imageList
                        .size())).getBitmap()));
            }
        }

        adapter = new PhotoPagerAdapter(this, photoViews);
        viewPager.setAdapter(adapter);
        // Called only after setAdapter, so the requested page index can be applied against the
        // populated adapter.
        showCurrent();
    }

    private void showCurrent() {
        // This local shadows the index field, and it reads the "ID" int extra (default 0), a
        // different key from the "position" string extra.
        int index = intent.getIntExtra("ID", 0);
        viewPager.setCurrentItem(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns result code 0 with the launching intent. Only back is consumed; other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            setResult(0, intent);
            finish();

            CommonUtils.afterFinishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

}
