package activity.talvevan.com.mylibrary;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 为 ContextMenuDialogFragment 生成菜单项：每个 MenuObject 一个方形图标按钮和一行标题，
 * 并以动画展开或收起整列菜单。
 */
class MenuAdapter {

    /**
     * 每个菜单项的动画时长，相邻菜单项依次错开这么久
     */
    private static final long ITEM_DURATION = 100L;

    private final ContextMenuDialogFragment fragment;
    private final List<View> buttons = new ArrayList<>();
    private final List<View> texts = new ArrayList<>();
    private final int itemSize;
    private boolean open;

    MenuAdapter(ContextMenuDialogFragment fragment, Context context, LinearLayout wrapperButtons,
                LinearLayout wrapperText, List menuObjects, int itemSize, boolean animated) {
        this.fragment = fragment;
        this.itemSize = itemSize;
        for (int i = 0; i < menuObjects.size(); i++) {
            MenuObject item = (MenuObject) menuObjects.get(i);
            ImageView button = new ImageView(context);
            button.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
            button.setScaleType(item.getScaleType());
            if (item.getSecondaryIconResId() != 0) {
                button.setImageResource(item.getSecondaryIconResId());
            } else if (item.getSecondaryBitmap() != null) {
                button.setImageBitmap(item.getSecondaryBitmap());
            } else if (item.getSecondaryDrawable() != null) {
                button.setImageDrawable(item.getSecondaryDrawable());
            } else if (item.getIcon() != null) {
                button.setImageDrawable(item.getIcon());
            }
            TextView text = new TextView(context);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, itemSize);
            textParams.bottomMargin = item.getMarginBottom();
            text.setLayoutParams(textParams);
            text.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            text.setText(item.getTitle());
            text.setMaxWidth(item.getMaxWidth());
            if (item.getTextColor() != 0) {
                text.setTextColor(item.getTextColor());
            }
            View.OnClickListener click = new ItemClick(i);
            button.setOnClickListener(click);
            text.setOnClickListener(click);
            if (animated) {
                // hidden until refresh() unfolds the menu
                button.setAlpha(0f);
                text.setAlpha(0f);
            } else {
                open = true;
            }
            wrapperButtons.addView(button);
            wrapperText.addView(text);
            buttons.add(button);
            texts.add(text);
        }
    }

    boolean isOpen() {
        return open;
    }

    /**
     * 展开或收起菜单（与当前状态相反），返回动画总时长（毫秒）
     */
    long refresh() {
        List<Animator> animators = new ArrayList<>();
        for (int i = 0; i < buttons.size(); i++) {
            View button = buttons.get(i);
            View text = texts.get(i);
            AnimatorSet item = new AnimatorSet();
            if (!open) {
                button.setAlpha(1f);
                text.setAlpha(1f);
                item.playTogether(i == 0 ? ViewAnimations.rotateYIn(button) : ViewAnimations.rotateXIn(button),
                        ViewAnimations.fadeIn(text), ViewAnimations.slideIn(text, itemSize));
            } else {
                item.playTogether(i == 0 ? ViewAnimations.rotateYOut(button) : ViewAnimations.rotateXOut(button),
                        ViewAnimations.fadeSlideOut(text, itemSize));
            }
            item.setDuration(ITEM_DURATION);
            item.setStartDelay(ITEM_DURATION * (open ? buttons.size() - 1 - i : i));
            animators.add(item);
        }
        AnimatorSet all = new AnimatorSet();
        all.setInterpolator(new EaseInOutCubicInterpolator());
        all.playTogether(animators);
        all.start();
        open = !open;
        return ITEM_DURATION * Math.max(1, buttons.size());
    }

    private class ItemClick implements View.OnClickListener {
        private final int position;

        ItemClick(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            fragment.onItemClick(v, position);
        }
    }
}
