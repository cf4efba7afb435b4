/*
 * Acts as the view holder factory for the convenientbanner library. b() delegates to newHolder(),
 * so every call returns a new BannerHolder instead of a shared one.
 */
package shopping.com.talvevan.fragment;

import com.talvevan.core.BannerHolder;

import convenientbanner.d;

class BannerHolderFactory implements  d {
    final ShoppingHomeFragment owner;

    BannerHolderFactory(ShoppingHomeFragment shoppingHomeFragment) {
        this.owner=shoppingHomeFragment;
    }

    public BannerHolder newHolder() {
        return new BannerHolder();
    }

    @Override
    public Object b() {
        return  newHolder();
    }
}
