/*
 * Checks the refusals and prices the jobs rest on, by comparing the start arrays and tick counts
 * before and after each refused or paid action. The last tests call Camera, Library and Human
 * directly instead of going through Backend.
 */
package game;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The rules the jobs rest on: what is refused, what things cost, and Library's and Camera's edges.
 */
class RulesTest extends GameTest {

	@Test
	void aTileGoesOnlyOnOceanAndOnlyWhenAffordable() {
		select(5, 12);
		key(KeyEvent.VK_Q);
		// After Q at (5, 12), a W on the same cell must charge nothing.
		int[] paid = elements();
		key(KeyEvent.VK_W);
		assertArrayEquals(paid, elements());

		start(5, 100);
		select(6, 12);
		key(KeyEvent.VK_Q);
		assertArrayEquals(new int[] {5, 5, 5, 5}, elements());
		select(10, 10);
		assertEquals(colour("Ocean"), shown(6, 12));
	}

	@Test
	void theCityHallNeedsATileAndThenItsFoodForTheFirstCitizen() {
		key(KeyEvent.VK_H);
		assertEquals(0, backend.townLevel);
		assertArrayEquals(new int[] {100, 100, 100}, materials());
		assertArrayEquals(new int[] {5, 0, 0}, tick(1).humans);

		start(100, 10);
		town();
		assertEquals(1, backend.townLevel);
		assertArrayEquals(new int[] {5, 0, 0}, tick(1).humans);
	}

	@Test
	void structuresNeedTheirTileReachAndMaterials() {
		start(500, 100);
		town();
		// At level one a House is refused on Cave and on Plains three cells away at (13, 10), but
		// paid at (12, 10): 20 Stone, 60 Wood and 40 Food come off 100, 100, 80. The later presses
		// find only 40 Wood left.
		tile(11, 10, "Cave");
		key(KeyEvent.VK_A);
		tile(13, 10, "Plains");
		key(KeyEvent.VK_A);
		assertArrayEquals(new int[] {100, 100, 80}, materials());
		tile(12, 10, "Plains");
		key(KeyEvent.VK_A);
		assertArrayEquals(new int[] {80, 40, 40}, materials());
		key(KeyEvent.VK_A);
		tile(10, 11, "Forest");
		key(KeyEvent.VK_A);
		assertArrayEquals(new int[] {80, 40, 40}, materials());
	}

	@Test
	void atLevelTwoStructuresCostDoubleReachFurtherAndStoreMore() {
		start(500, 1000);
		town();
		key(KeyEvent.VK_H);
		// Level two reaches (13, 10), and the Storehouse costs double: 80 Stone, 120 Wood and 40
		// Food, taken from the 1000, 900, 860 left after the upgrade.
		tile(13, 10, "Sand");
		key(KeyEvent.VK_S);
		assertArrayEquals(new int[] {920, 780, 820}, materials());
		// 550 is the level-two capacity of 250 plus 300 for a Storehouse built at that level.
		assertEquals(100 + 150 + 300, tick(1).capacity);
	}

	@Test
	void citizensGoOnlyWithinReachWhereThereIsRoom() {
		start(500, 100);
		town();
		key(KeyEvent.VK_C);
		key(KeyEvent.VK_X);
		tile(13, 10, "Forest");
		key(KeyEvent.VK_X);
		tile(12, 10, "Plains");
		key(KeyEvent.VK_A);
		key(KeyEvent.VK_X);
		assertArrayEquals(new int[] {15, 2, 2}, tick(1).humans);

		tile(11, 10, "Forest");
		key(KeyEvent.VK_X);
		key(KeyEvent.VK_X);
		assertArrayEquals(new int[] {15, 1, 2}, tick(1).humans);
		select(12, 10);
		key(KeyEvent.VK_Z);
		select(10, 10);
		key(KeyEvent.VK_Z);
		assertArrayEquals(new int[] {15, 1, 2}, tick(1).humans);
	}

	@Test
	void aCitizenIsCreatedOnlyWhenAffordableAndWithinCapacity() {
		town();
		key(KeyEvent.VK_C);
		assertArrayEquals(new int[] {5, 1, 1}, tick(1).humans);

		// Five presses make only four citizens, because the total then meets the limit of 5. At
		// 200 of each element per citizen, 1100 less 800 and the Plains tile's share leaves 290,
		// 300, 285, 300.
		start(1100, 1000);
		town();
		for (int i = 0; i < 5; i++) {
			key(KeyEvent.VK_C);
		}
		assertArrayEquals(new int[] {290, 300, 285, 300}, elements());
		assertArrayEquals(new int[] {5, 5, 5}, tick(1).humans);
	}

	@Test
	void upgradesCostTheirTableRowThenTheFormulaAsTheLabelSays() {
		town();
		key(KeyEvent.VK_H);
		assertEquals(1, backend.townLevel);

		start(100, 10000);
		town();
		HudPanel hud = new HudPanel(backend);
		// The first four upgrades cost these rows of Stone, Wood and Food, and the fifth costs
		// 3125 of each. Before each press, the button label must show that same price.
		int[][] costs = {{0, 100, 120}, {50, 150, 200}, {400, 300, 500}, {500, 600, 800}, {3125, 3125, 3125}};
		for (int level = 1; level <= 5; level++) {
			int[] cost = costs[level - 1];
			JobsTest.paint(hud);
			assertEquals("<html>Upgrade City Hall<br/>Costs: <br/>" + cost[0] + " Stone <br/>" + cost[1] + " Wood <br/>"
					+ cost[2] + " Food </html>", hud.upgradeCityHallButton.getText());
			int[] before = materials();
			key(KeyEvent.VK_H);
			assertEquals(level + 1, backend.townLevel);
			assertArrayEquals(new int[] {before[0] - cost[0], before[1] - cost[1], before[2] - cost[2]}, materials());
		}
	}

	@Test
	void pastLevelSevenTheTownMakesACitizenEveryTick() {
		start(100, 100000);
		town();
		for (int i = 0; i < 7; i++) {
			key(KeyEvent.VK_H);
		}
		assertEquals(8, backend.townLevel);
		// From level 8, each of three ticks adds one citizen to the first, giving a total of 4.
		assertEquals(4, tick(3).humans[2]);
	}

	@Test
	void aStructureTurnsItsWorkersOutputIntoMaterialsOnly() {
		town();
		tile(11, 10, "Cave");
		key(KeyEvent.VK_D);
		key(KeyEvent.VK_X);
		int[] before = elements();
		assertEquals(20 + 2 * 3, tick(1).materials[0]);
		assertArrayEquals(before, elements());
	}

	@Test
	void theCameraIsHeldInsideTheWorld() {
		// The camera stops at 3000 less the view size on the right and bottom, and at 0 on the
		// left and top; 60 presses each way reach both limits.
		Camera camera = new Camera(new int[] {1030, 830});
		for (int i = 0; i < 60; i++) {
			camera.move(keyEvent(KeyEvent.VK_RIGHT));
			camera.move(keyEvent(KeyEvent.VK_DOWN));
		}
		assertArrayEquals(new int[] {3000 - 1030, 3000 - 830}, camera.getLocation());
		for (int i = 0; i < 60; i++) {
			camera.move(keyEvent(KeyEvent.VK_LEFT));
			camera.move(keyEvent(KeyEvent.VK_UP));
		}
		assertArrayEquals(new int[] {0, 0}, camera.getLocation());
	}

	@Test
	void neighboursAreEveryCellAroundThatLiesInTheGrid() {
		GridSpace[][] grid = new GridSpace[30][30];
		for (int x = 0; x < 30; x++) {
			for (int y = 0; y < 30; y++) {
				Set<String> found = new HashSet<>();
				for (int[] offset : Library.getNeighbours(grid, new int[] {x, y})) {
					int nx = x + offset[0], ny = y + offset[1];
					assertTrue(nx >= 0 && nx < 30 && ny >= 0 && ny < 30 && (offset[0] != 0 || offset[1] != 0));
					found.add(nx + "," + ny);
				}
				// Counts the cells of the 3 × 3 block clipped to the grid, less the cell itself: 3
				// at a corner such as (0, 0), 5 on an edge and 8 inside.
				int inGrid = (Math.min(x + 1, 29) - Math.max(x - 1, 0) + 1) * (Math.min(y + 1, 29) - Math.max(y - 1, 0) + 1) - 1;
				assertEquals(inGrid, found.size(), x + "," + y);
			}
		}
	}

	@Test
	void aRandomizedGroupHoldsEachOfItsTilesOnce() {
		for (String group : Library.tileGroups.keySet()) {
			String[] tiles = Library.tileGroups.get(group).clone();
			Arrays.sort(tiles);
			for (int i = 0; i < 200; i++) {
				String[] randomized = Library.getRandomizedTileGroup(group);
				Arrays.sort(randomized);
				assertArrayEquals(tiles, randomized, group);
			}
		}
	}

	@Test
	void citizensDieOnlyOnceAgeAndDangerOutweighTheMargin() {
		Human human = new Human();
		for (int age = 1; age <= 20; age++) {
			human.updateDeathChance(1);
			assertFalse(human.die());
		}
		human.updateDeathChance(100);
		assertTrue(human.die());
	}
}
