/*
 * Drives each player action through the entry points the game panels use: key codes and clicks go
 * to Backend, GamePanel and HudPanel. The result is then read back from the shared start arrays,
 * the rendered display and the Info of the next tick. Many tests restart with larger stocks so
 * that a purchase is affordable. Most structure and citizen actions call town() first, since those
 * are refused before the town is founded.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import game.structures.Structure;
import game.tiles.Tile;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/**
 * One test for each job the game offers, driven the way Window, GamePanel and HudPanel drive it.
 */
class JobsTest extends GameTest {

	@Test
	void startLoadsTheArtAndMusicThenEnablesStartGame() {
		for (String name : new String[] {"Title", "Cave", "Cow", "Forest", "Goat", "HotForest", "Marshes", "Metal",
				"Mountain", "Oasis", "Ocean", "Plains", "Pyramids", "River", "Sand", "Swamp", "Waterfall", "Selector",
				"CitizenIcon", "WaterElement", "EarthElement", "FireElement", "WindElement", "Citizen", "Food", "Wood",
				"Rock", "ResourceBanner", "House", "Storehouse", "Blacksmith", "ExplorersGuild", "Boathouse",
				"CityHall"}) {
			assertNotNull(Library.getImage(name), name);
		}
		assertNotNull(Library.music);

		MenuPanel menu = new MenuPanel(null);
		assertFalse(menu.startButton.isEnabled());
		assertEquals("Loading. . . .", menu.startButton.getText());
		menu.finished();
		assertTrue(menu.startButton.isEnabled());
		assertEquals("Start Game", menu.startButton.getText());
	}

	@Test
	void enteringTheGameGivesAScreenSizedView() {
		GamePanel panel = new GamePanel(backend);
		panel.setSize(640, 480);
		// init sizes the backend display from the panel, so a 640 × 480 panel gives a 640 × 480
		// display; its middle, cell (6, 10), holds no tile and shows Ocean.
		panel.init();
		BufferedImage display = backend.getDisplay();
		assertEquals(640, display.getWidth());
		assertEquals(480, display.getHeight());
		assertEquals(colour("Ocean"), display.getRGB(320, 240));
	}

	@Test
	void arrowKeysMoveTheView() {
		tile(10, 10, "Plains");
		select(5, 12);
		// Cell (10, 10) is shown from x 700 to 800; x 660 still shows cell (9, 10).
		assertEquals(colour("Ocean"), backend.getDisplay().getRGB(660, 250));
		// Before the move, display x 660 is world 960, in cell 9. One right press shifts the
		// camera so that 660 lands in cell 10. The down press does the same for display y 160,
		// which at rest is world 960, in row 9.
		key(KeyEvent.VK_RIGHT);
		assertEquals(colour("Plains"), backend.getDisplay().getRGB(660, 250));
		key(KeyEvent.VK_DOWN);
		assertEquals(colour("Plains"), backend.getDisplay().getRGB(660, 160));
	}

	@Test
	void aClickOnTheWorldSelectsTheCellAndMovesTheSelector() {
		GamePanel panel = new GamePanel(backend);
		for (MouseListener listener : panel.getMouseListeners()) {
			listener.mouseClicked(clickOn(5, 12));
		}
		// The selector drawn over the clicked cell hides the Ocean there, and addTileHere
		// returning true shows that (5, 12) became the target.
		assertNotEquals(colour("Ocean"), shown(5, 12));
		assertTrue(backend.addTileHere("Plains"));
		select(6, 12);
		assertEquals(colour("Plains"), shown(5, 12));
		assertNotEquals(colour("Ocean"), shown(6, 12));
	}

	@Test
	void tileKeysBuyATileOfTheirGroup() {
		start(500, 100);
		int[] keys = {KeyEvent.VK_Q, KeyEvent.VK_W, KeyEvent.VK_E, KeyEvent.VK_R};
		String[] groups = {"Rock", "Grass", "Wet", "Hot"};
		for (int i = 0; i < keys.length; i++) {
			int[] before = elements();
			select(5 + i, 12);
			key(keys[i]);
			int[] after = elements();
			int[] paid = new int[4];
			for (int e = 0; e < 4; e++) {
				paid[e] = before[e] - after[e];
			}
			// The bought tile is picked from its group at random, so the amounts paid must equal
			// the cost of some member of the group. The 4-slot cost vectors are compared as
			// strings.
			List<String> costs = new ArrayList<>();
			for (String name : Library.tileGroups.get(groups[i])) {
				costs.add(Arrays.toString(cost(Library.getTile(name))));
			}
			assertTrue(costs.contains(Arrays.toString(paid)), groups[i] + " paid " + Arrays.toString(paid));
			select(10, 10);
			assertNotEquals(colour("Ocean"), shown(5 + i, 12));
		}
	}

	/**
	 * Spreads a tile's parallel costTypes/costAmounts arrays into a 4-slot vector indexed through
	 * Library.elements; an element the tile does not charge stays 0.
	 */
	static int[] cost(Tile tile) {
		int[] cost = new int[4];
		for (int i = 0; i < tile.costTypes.length; i++) {
			cost[Library.elements.get(tile.costTypes[i])] = tile.costAmounts[i];
		}
		return cost;
	}

	@Test
	void hFoundsTheTownWithItsFirstCitizen() {
		town();
		// humans reads as {citizen limit, idle, total}, as the X and Z test shows. Founding gives
		// a limit of 5 and one citizen, and Food drops from 100 to 80.
		Info info = tick(1);
		assertEquals(1, backend.townLevel);
		assertArrayEquals(new int[] {5, 1, 1}, info.humans);
		assertArrayEquals(new int[] {100, 100, 80}, info.materials);
		select(5, 12);
		assertEquals(colour("CityHall"), shown(10, 10));
		assertNotEquals(colour("CityHall"), backend.getDisplay().getRGB(10 * 100 - 300 + 80, 10 * 100 - 800 + 80));
	}

	@Test
	void hAgainUpgradesTheCityHall() {
		// 1000 of each material pays for the first upgrade: Stone stays at 1000, Wood is 1000 -
		// 100 = 900, and Food is 1000 - 20 for the first citizen - 120 = 860.
		start(100, 1000);
		town();
		key(KeyEvent.VK_H);
		assertEquals(2, backend.townLevel);
		assertArrayEquals(new int[] {1000, 900, 860}, materials());
		assertEquals(250, tick(1).capacity);
	}

	@Test
	void structureKeysBuildOnTheirTiles() {
		start(500, 1000);
		tile(11, 10, "Plains");
		key(KeyEvent.VK_A);
		assertArrayEquals(new int[] {1000, 1000, 1000}, materials(), "no structure before the town");
		town();
		tile(9, 10, "Sand");
		tile(10, 11, "Cave");
		tile(10, 9, "Forest");
		tile(12, 10, "River");
		int[][] cells = {{11, 10}, {9, 10}, {10, 11}, {10, 9}, {12, 10}};
		int[] keys = {KeyEvent.VK_A, KeyEvent.VK_S, KeyEvent.VK_D, KeyEvent.VK_F, KeyEvent.VK_G};
		String[] names = {"House", "Storehouse", "Blacksmith", "ExplorersGuild", "Boathouse"};
		for (int i = 0; i < keys.length; i++) {
			int[] before = materials();
			select(cells[i][0], cells[i][1]);
			key(keys[i]);
			int[] after = materials();
			Structure structure = Library.getStructure(names[i]);
			int[] paid = new int[3];
			for (int m = 0; m < structure.costTypes.length; m++) {
				paid[Library.materials.get(structure.costTypes[m])] = structure.costAmounts[m];
			}
			assertArrayEquals(paid, new int[] {before[0] - after[0], before[1] - after[1], before[2] - after[2]}, names[i]);
			select(5, 12);
			assertEquals(colour(names[i]), shown(cells[i][0], cells[i][1]), names[i]);
		}
		// The House lifts the citizen limit from 5 to 15. The capacity of 250 is the starting 100
		// plus 150 for the Storehouse built at level one.
		Info info = tick(1);
		assertEquals(15, info.humans[0]);
		assertEquals(250, info.capacity);
	}

	@Test
	void xSendsAnIdleCitizenOutAndZBringsItBack() {
		tile(11, 10, "Forest");
		key(KeyEvent.VK_X);
		key(KeyEvent.VK_Z);
		assertArrayEquals(new int[] {5, 0, 0}, tick(1).humans, "no citizens move before the town");
		town();
		select(11, 10);
		// X moves the idle citizen onto the Forest at (11, 10), so idle drops to 0 while the total
		// stays 1; Z on the same cell brings it back.
		key(KeyEvent.VK_X);
		assertArrayEquals(new int[] {5, 0, 1}, tick(1).humans);
		key(KeyEvent.VK_Z);
		assertArrayEquals(new int[] {5, 1, 1}, tick(1).humans);
	}

	@Test
	void cCreatesACitizenFromElementsAndFood() {
		// A citizen costs 200 of each element and 30 Food, which takes Food from 80 to 50. The
		// Plains tile took the other 10 and 15 seen in slots 0 and 2.
		start(215, 100);
		town();
		key(KeyEvent.VK_C);
		assertArrayEquals(new int[] {5, 15, 0, 15}, elements());
		assertEquals(50, materials()[2]);
		assertArrayEquals(new int[] {5, 2, 2}, tick(1).humans);
	}

	@Test
	void eachTickWorkedCellsYieldAndTheTownMakesCitizens() {
		start(50, 50);
		town();
		tile(11, 10, "Forest");
		key(KeyEvent.VK_X);
		Info info = tick(1);
		assertArrayEquals(new int[] {30, 50, 22, 50}, info.elements);
		assertArrayEquals(new int[] {50, 55, 30}, info.materials);
		// After fourteen more ticks there is still one citizen. On the next tick, the sixteenth in
		// all, the town makes a second, idle citizen and Food falls from 30 to 10.
		info = tick(14);
		// Wood stops at the capacity of 100.
		assertArrayEquals(new int[] {50, 100, 30}, info.materials);
		assertEquals(1, info.humans[2]);
		info = tick(1);
		assertArrayEquals(new int[] {5, 1, 2}, info.humans);
		assertEquals(10, info.materials[2]);
	}

	@Test
	void theHudShowsTheCountsAndSwitchesShops() {
		HudPanel hud = new HudPanel(backend);
		paint(hud);
		assertEquals("Earth: 100/100", hud.earthElementL.getText());
		assertEquals("Citizen: 0, 0/5", hud.citizenResourceL.getText());
		assertEquals("Food: 100/100", hud.foodMaterialL.getText());
		town();
		tick(1);
		paint(hud);
		assertEquals("Earth: 90/100", hud.earthElementL.getText());
		assertEquals("Wind: 85/100", hud.windElementL.getText());
		assertEquals("Citizen: 1, 1/5", hud.citizenResourceL.getText());
		assertEquals("Food: 80/100", hud.foodMaterialL.getText());

		hud.keyPressed(keyEvent(KeyEvent.VK_2));
		assertTrue(hud.shopCard.getComponent(1).isVisible());
		hud.keyPressed(keyEvent(KeyEvent.VK_3));
		assertTrue(hud.shopCard.getComponent(2).isVisible());
		hud.keyPressed(keyEvent(KeyEvent.VK_1));
		assertTrue(hud.shopCard.getComponent(0).isVisible());
		String[] switchers = {"Tile", "Structure", "Citizen Management"};
		for (int card : new int[] {1, 2, 0}) {
			click(button(hud, switchers[card]));
			assertTrue(hud.shopCard.getComponent(card).isVisible(), switchers[card]);
		}
	}

	@Test
	void theShopButtonsDoWhatTheirKeysDo() {
		start(500, 1000);
		HudPanel hud = new HudPanel(backend);
		paint(hud);
		assertFalse(hud.buyHouseButton.isEnabled());
		click(hud.upgradeCityHallButton);
		assertEquals(0, backend.townLevel);
		assertArrayEquals(new int[] {1000, 1000, 1000}, materials());

		// The Grass tile lands on the start selection (10, 10), which lets the next upgrade click
		// found the town. Element 2 falling below 500 shows the tile was paid for.
		click(button(hud, "<html>Buy Grass Tile"));
		assertTrue(elements()[2] < 500);
		click(hud.upgradeCityHallButton);
		assertEquals(1, backend.townLevel);
		paint(hud);
		assertTrue(hud.buyHouseButton.isEnabled());
		assertTrue(hud.buyHouseButton.getText().contains("Stone 20<br/>Wood 60<br/>Food 40"));

		tile(11, 10, "Plains");
		click(hud.buyHouseButton);
		click(button(hud, "<html>Create Citizen"));
		tile(9, 10, "Forest");
		click(button(hud, "Add Citizen To Tile"));
		assertArrayEquals(new int[] {15, 1, 2}, tick(1).humans);
		click(button(hud, "Remove Citizen On Tile"));
		assertArrayEquals(new int[] {15, 2, 2}, tick(1).humans);
	}

	static void paint(HudPanel hud) {
		hud.setSize(1680, 333);
		hud.paintComponent(new BufferedImage(1680, 333, BufferedImage.TYPE_INT_ARGB).getGraphics());
	}

	/**
	 * Depth-first search for the first JButton whose text starts with the given prefix; returns
	 * null when none matches.
	 */
	static JButton button(Container container, String text) {
		for (Component component : container.getComponents()) {
			if (component instanceof JButton && ((JButton) component).getText().startsWith(text)) {
				return (JButton) component;
			}
			if (component instanceof Container) {
				JButton found = button((Container) component, text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Presses the button through its MouseListeners with a click at (1, 1), so only handlers added
	 * as mouse listeners run, not action listeners.
	 */
	static void click(JButton button) {
		for (MouseListener listener : button.getMouseListeners()) {
			listener.mouseClicked(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		}
	}
}
