package game;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JPanel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts each test from a new game, as Window does: Library loaded, a Backend and its camera on a
 * 1000 × 800 view at the start position (300, 800), and one tick passed so backend.info is current.
 */
abstract class GameTest {

	static final JPanel SOURCE = new JPanel();

	Backend backend;

	@BeforeAll
	static void load() {
		Library.initialize1();
		Library.initialize2();
	}

	@BeforeEach
	void newGame() {
		start(100, 100);
	}

	/**
	 * Backend and Camera work on Library's start arrays in place, so they are set anew for each
	 * game.
	 */
	void start(double elements, double materials) {
		Arrays.fill(Library.STARTELEMENTS, elements);
		Arrays.fill(Library.STARTMATERIALS, materials);
		Library.STARTCAMERA[0] = 300;
		Library.STARTCAMERA[1] = 800;
		Library.STARTSELECTED[0] = 10;
		Library.STARTSELECTED[1] = 10;
		backend = new Backend();
		backend.initCamera(new int[] {1000, 800});
		backend.update();
	}

	static KeyEvent keyEvent(int code) {
		return new KeyEvent(SOURCE, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
	}

	void key(int code) {
		backend.keyPressed(keyEvent(code));
	}

	/** A click on the middle of cell (x, y) while the camera is at the start position. */
	static MouseEvent clickOn(int x, int y) {
		return new MouseEvent(SOURCE, MouseEvent.MOUSE_CLICKED, 0, 0, x * 100 - 250, y * 100 - 750, 1, false);
	}

	void select(int x, int y) {
		backend.mouseClicked(clickOn(x, y));
	}

	/** Selects the cell and puts the tile there. */
	void tile(int x, int y, String type) {
		select(x, y);
		backend.addTileHere(type);
	}

	/** Founds the town on a Plains tile at (10, 10). */
	void town() {
		tile(10, 10, "Plains");
		key(KeyEvent.VK_H);
	}

	/** Runs game ticks and returns the info the HUD then shows. */
	Info tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			backend.update();
		}
		return backend.info;
	}

	/** Backend keeps its stock in Library's start arrays, so they show it between ticks. */
	static int[] elements() {
		return Library.castToIntArray(Library.STARTELEMENTS);
	}

	static int[] materials() {
		return Library.castToIntArray(Library.STARTMATERIALS);
	}

	/** The colour shown in the middle of cell (x, y), camera at the start position. */
	int shown(int x, int y) {
		return backend.getDisplay().getRGB(x * 100 - 250, y * 100 - 750);
	}

	static int colour(String image) {
		return Library.getImage(image).getRGB(50, 50);
	}
}
