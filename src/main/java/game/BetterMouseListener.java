package game;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A MouseListener with empty bodies, so subclasses override only the events they need.
 */
public abstract class BetterMouseListener implements MouseListener {

	public void mouseClicked(MouseEvent e) {	}

	public void mousePressed(MouseEvent e) {	}

	public void mouseReleased(MouseEvent e) {	}

	public void mouseEntered(MouseEvent e) {	}

	public void mouseExited(MouseEvent e) {	}

}
