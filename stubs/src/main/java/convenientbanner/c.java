// Stand-in for an outside banner widget (ConvenientBanner) that isn't served by any registry:
// the page holder the app's holders implement. One holder makes and fills the view of one page.
package convenientbanner;

import android.content.Context;
import android.view.View;

public interface c {

    /** Creates the page's view. */
    View a(Context context);

    /** Fills the view made by a(Context) with the item at this position of the banner's list. */
    void a(Context context, int position, Object data);
}
