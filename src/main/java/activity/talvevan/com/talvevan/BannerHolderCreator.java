/*
 * Creates a new BannerHolder on every call, either directly through createHolder or through b,
 * which only delegates to it.
 */
package activity.talvevan.com.talvevan;

import com.talvevan.core.BannerHolder;

import convenientbanner.d;

class BannerHolderCreator implements d {
  final BaseActivity activity;

  BannerHolderCreator(BaseActivity activity) {
    this.activity = activity;
  }

  public BannerHolder createHolder(){
    return new BannerHolder();
  }

  @Override
  public Object b() {
    return createHolder();
  }

}
