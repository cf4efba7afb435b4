// Stand-in for an outside banner widget (ConvenientBanner) that isn't served by any registry:
// the page-holder creator the app passes to ConvenientBanner.a(d, List).
package convenientbanner;

public interface d {

    /** Returns a new page holder (a convenientbanner.c) for one page of the banner. */
    Object b();
}
