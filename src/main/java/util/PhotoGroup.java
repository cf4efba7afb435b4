package util;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos of one folder (bucket) of the device's pictures.
 */
public class PhotoGroup {
	public String name;
	public List photos = new ArrayList();
}
