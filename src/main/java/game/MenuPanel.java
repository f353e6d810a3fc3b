/*
 * Shows the title image above a start button that stays disabled and reads Loading until Window
 * calls finished() after loading the rest of the game. A click then asks Window to switch to the
 * game view.
 */
package game;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class MenuPanel extends Panel {

	JButton startButton;
	
	public MenuPanel (Window window) {
		setLayout(new BorderLayout());
		setBackground(new Color(110, 225, 221));
		
		JLabel titleLabel = new JLabel(new ImageIcon(Library.getImage("Title")), SwingConstants.CENTER);
		add(titleLabel, BorderLayout.CENTER);
		
		startButton = new JButton("Loading. . . .");
		startButton.setFont(new Font("Bell MT", Font.PLAIN, 60));
		startButton.setPreferredSize(new Dimension(500, 300));
		startButton.setEnabled(false);
		startButton.addMouseListener(new BetterMouseListener() {
			public void mouseClicked(MouseEvent e) {
				// Checked here so that a click before finished() does nothing.
				if (startButton.isEnabled()) {
					window.startGame();
				}
			}
		});
		add(startButton, BorderLayout.SOUTH);
	}
	
	public void finished () {
		startButton.setEnabled(true);
		startButton.setText("Start Game");
	}
}
