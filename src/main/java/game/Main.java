/*
 * Starts the music looping, opens the window, and drives it with a Swing timer that fires every 50
 * ms after a 500 ms wait.
 */
package game;

import javax.sound.sampled.Clip;
import javax.swing.Timer;

public class Main {

    public static void main(String[] args){
    	Library.initialize1();
    	Clip musicPlayer = Library.getClip();
    	musicPlayer.loop(Clip.LOOP_CONTINUOUSLY);
    	
    	Window gameWindow = new Window("Game");

    	Timer timer = new Timer(50, gameWindow);
    	timer.setInitialDelay(500);
    	timer.start(); 

    }

}
