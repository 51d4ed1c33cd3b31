/*
 * Holds attribute and value names taken from the javax.print objects themselves, so they always
 * equal what getName and toString return. The applet compares caller input case-insensitively
 * against the value constants.
 */
package hk.dalmevo.fmk.applet.print;

import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.Sides;

public interface PrintDocAttributeConstant {
    String COPIES = (new Copies(1)).getName();
    /**
     * A MediaTray reports its category name "media", so this yields "media-tray".
     */
    String MEDIA_TRAY = MediaTray.TOP.getName() + "-tray";
    String MEDIA_TRAY_TOP = MediaTray.TOP.toString();
    String MEDIA_TRAY_MIDDLE = MediaTray.MIDDLE.toString();
    String MEDIA_TRAY_BOTTOM = MediaTray.BOTTOM.toString();
    String MEDIA_TRAY_ENVELOPE = MediaTray.ENVELOPE.toString();
    String MEDIA_TRAY_MANUAL = MediaTray.MANUAL.toString();
    String MEDIA_TRAY_LARGE_CAPACITY = MediaTray.LARGE_CAPACITY.toString();
    String MEDIA_TRAY_MAIN = MediaTray.MAIN.toString();
    String MEDIA_TRAY_SIDE = MediaTray.SIDE.toString();

    String ORIENTATION_REQUESTED = OrientationRequested.PORTRAIT.getName();
    /**
     * toString gives the value keyword, here "portrait" and "landscape".
     */
    String ORIENTATION_REQUESTED_PORTRAIT = OrientationRequested.PORTRAIT.toString();
    String ORIENTATION_REQUESTED_LANDSCAPE = OrientationRequested.LANDSCAPE.toString();
    
    String PAGE_RANGES = new PageRanges(1).getName();
    
    String SIDES = Sides.ONE_SIDED.getName();
    String SIDES_ONE_SIDED = Sides.ONE_SIDED.toString();
    String SIDES_TWO_SIDED_LONG_EDGE = Sides.TWO_SIDED_LONG_EDGE.toString();
    String SIDES_TWO_SIDED_SHORT_EDGE = Sides.TWO_SIDED_SHORT_EDGE.toString();
}
