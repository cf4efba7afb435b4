package shopping.com.talvevan.activity.shoppingcarlistutils;

/** Told by a CustomDigitalClock when its countdown reaches its end time. */
public interface ClockListener {

	void timeEnd();
}
