/*
 * Paints the camera's crop of the world and forwards mouse clicks to Backend.
 */
package game;

import java.awt.Graphics;

import javax.swing.JPanel;

//jPanel for image

public class GamePanel extends JPanel {
    private Backend backend;

    private boolean finished = false;

    public GamePanel(Backend backend) {
        this.backend = backend;
        this.addMouseListener(this.backend);
    }

    /**
     * Must run after the panel has its size, since the camera is sized from getWidth and
     * getHeight. paint draws nothing until then.
     */
    public void init() {
        validate();

        backend.initCamera(new int[] {getWidth(), getHeight()});

        finished = true;
    }

    @Override
    public void paint(Graphics g) {

        if (finished) {
            g.drawImage(backend.getDisplay(), 0, 0, null);
        }

    }

}
