/*
 * Holds a screen-sized window onto the world image and crops the world image to that window on
 * request. The window scrolls 50 px per arrow key and is clamped to the image bounds.
 */
package game;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

public class Camera {
    private BufferedImage image;
    private int[] location;
    private int[] dimensions;

    private int[] srcImgSize = new int[] {Library.GRIDSIZE[0] * 100, Library.GRIDSIZE[1] * 100};

    public Camera(int[] dimensions) { //dimensions is screen width x height
        this.dimensions = dimensions;
        location = Library.STARTCAMERA;
    }

    public BufferedImage getImage() {
        return image;
    }

    public void updateImage(BufferedImage srcImage) {
        // getSubimage shares the source's pixel data, so later drawing on the world image shows
        // through. A new call is needed only after location changes.
        image = srcImage.getSubimage(location[0], location[1], dimensions[0], dimensions[1]);
    }

    public void move(KeyEvent e) {

        if (e.getKeyCode() == KeyEvent.VK_UP) {
            if (location[1] != 0) {
                location[1] = Math.max(0, location[1] - 50);
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_DOWN) {
            if (location[1] != srcImgSize[1] - dimensions[1]) {
                // Clamped so the window never passes the edge: with a 1000 px high image and an
                // 800 px window, a press at 180 moves to 200, not 230.
                location[1] = Math.min(srcImgSize[1] - dimensions[1], location[1] + 50);
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_LEFT) {
            if (location[0] != 0) {
                location[0] = Math.max(0, location[0] - 50);
            }
        }
        if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
            if (location[0] != srcImgSize[0] - dimensions[0]) {
                location[0] = Math.min(srcImgSize[0] - dimensions[0], location[0] + 50);
            }
        }
    }

    public int[] getLocation() {
        return location;
    }



}
