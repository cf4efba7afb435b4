package activity.talvevan.com.talvevan;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutTest {
	@Test
	public void initLayoutHoldsTheLogo() {
		View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.init, null);
		assertTrue(root.findViewById(R.id.logo_image) instanceof ImageView);
	}
}
