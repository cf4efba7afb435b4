/*
 * Receives drag and release start and end values, plus one alpha value, from its caller.
 */
package shopping.com.talvevan.fragment;

public interface OffsetCallback {
    void onDrag(int start, int end);

    void onRelease(int start, int end);

    void onAlpha(int value);
}
