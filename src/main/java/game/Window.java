/*
 * Frame that switches by CardLayout between a menu card and a game card. The constructor shows the
 * menu, loads the remaining assets, builds the backend and panels, then enables the start button;
 * Main's timer then drives actionPerformed.
 */
package game;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Window extends JFrame implements ActionListener {

	
	Backend backend;
	
	MenuPanel menuPanel;
	
	JPanel holderPanel;
	GamePanel gamePanel;
	HudPanel hudPanel;
	
	CardLayout layoutManager;
		
	int counter = 0;
	
	private boolean gaming = false;
	
	public Window (String name) {
		super(name);
		
		layoutManager = new CardLayout();
		setLayout(layoutManager);
		
		menuPanel = new MenuPanel(this);
		add(menuPanel, "menu");
		
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setVisible(true);
        setExtendedState(Frame.MAXIMIZED_BOTH);
        setResizable(false);
        
        Library.initialize2();
	
        holderPanel = new JPanel(new BorderLayout());
        add(holderPanel, "game");
        
        
        backend = new Backend();
		addKeyListener(backend);
		
		hudPanel = new HudPanel(backend);
		addKeyListener(hudPanel);
		holderPanel.add(hudPanel, BorderLayout.SOUTH);

		gamePanel = new GamePanel(backend);
		holderPanel.add(gamePanel, BorderLayout.CENTER);
		
        validate();
        
        menuPanel.finished();
	}
	
	/**
	 * next moves from the menu card to the game card, the second card added. gaming is set last so
	 * that updates begin only after init.
	 */
	public void startGame () {
		layoutManager.next(this.getContentPane());
		validate();
		gamePanel.init();
		gaming = true;
	}

	/**
	 * Each timer event repaints. While gaming, backend.update runs when counter is a multiple of
	 * FRAMESPERGAMETICK, and counter then restarts. Focus is requested so the frame's key
	 * listeners receive keys.
	 */
	public void actionPerformed(ActionEvent e) {
		requestFocus();
		if (counter % Library.FRAMESPERGAMETICK == 0 && gaming) {
			backend.update();
			counter = 0;
		}
		counter++;
		repaint();
	}

}
