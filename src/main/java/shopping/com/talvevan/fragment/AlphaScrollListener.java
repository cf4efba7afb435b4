/*
 * Forwards alpha values from an OffsetCallback source to ShoppingHomeFragment and applies each
 * value, unchanged, to the fragment's title bar background. Drag and release events are ignored.
 */
package shopping.com.talvevan.fragment;

class AlphaScrollListener implements OffsetCallback {
    final ShoppingHomeFragment owner;

    AlphaScrollListener(ShoppingHomeFragment fragment) {
        owner=fragment;
    }

    @Override
    public void onAlpha(int value) {
        if(owner.scrollThreshold-value<0){
            ;
        }

        owner.titleBarBackground.setAlpha(value);
    }

    @Override
    public void onDrag(int start, int end) {
    }

    @Override
    public void onRelease(int start, int end) {
    }
}
