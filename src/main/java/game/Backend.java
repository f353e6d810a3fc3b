/*
 * Runs the game state: a grid of GridSpace cells, the player's element and material stocks, the
 * human counts and the town, all painted into one world image that a Camera crops for display.
 * Each tick, update() lets every cell yield resources and age its humans, periodically tries to
 * create a human once a town exists, and refreshes the Info snapshot. Key presses and clicks
 * change the selected cell and place tiles, structures and humans there. Every change redraws only
 * the affected 100-pixel cell onto the world image. initCamera must be called before getDisplay or
 * any key press, since both use the camera.
 */
package game;

import game.structures.Structure;
import game.tiles.Tile;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

public class Backend extends BetterMouseListener implements KeyListener {

    private Camera camera;
    private BufferedImage image; //for the world (srcImg for camera)

    private GridSpace[][] gridArray = new GridSpace[Library.GRIDSIZE[0]][Library.GRIDSIZE[1]];

    /**
     * The selected cell as {index0, index1}. mouseClicked overwrites its entries in place, and the
     * tile, structure and human actions all target it.
     */
    private int[] selectedTile = Library.STARTSELECTED;
    /**
     * Null until a CityHall is placed. Every human is created in this cell, and the humans
     * standing here are the idle ones.
     */
    private int[] townLocation;
    public int townLevel = 0;

    private int humanCapacity = Library.STARTHUMANCAPACITY;
    private int livingHumans; //How many there are
    private int idleHumans; //Ready to go

    private double[] userElements = Library.STARTELEMENTS;
    private double[] userMaterials = Library.STARTMATERIALS;
    private int resourceCapacity = Library.STARTRESOURCECAPACITY;

    public Info info;

    /**
     * Counts ticks since the last attempt to create a human; see update().
     */
    private int humanProdCounter;

    private boolean renderTownInfo = false;

    public Backend() {
        for (int i = 0; i < gridArray.length; i++) {
            for (int j = 0; j < gridArray[0].length; j++) {
                gridArray[i][j] = new GridSpace("Ocean");
                gridArray[i][j].updateImage();
            }
        }

        // Width is columns × 100 and height is rows × 100, since each cell is drawn as a 100 × 100
        // square.
        image = new BufferedImage(gridArray[0].length * 100, gridArray.length * 100, BufferedImage.TYPE_INT_ARGB); //wxh
        Graphics2D g = image.createGraphics();

        g.setColor(Color.CYAN);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());

        int x = 0;
        int y = 0;
        for (GridSpace[] row : gridArray) {
            for (GridSpace gridSpace : row) {
                while (!g.drawImage(gridSpace.getImage(), x, y, 100, 100, null));
                x += 100;
            }
            x = 0;
            y += 100;
        }

        // Info holds int copies of the stocks; updateInfo refreshes it at the end of every tick.
        info = new Info(Library.castToIntArray(userElements), Library.castToIntArray(userMaterials), resourceCapacity,
                humanCapacity, idleHumans, livingHumans);

    }

    public void initCamera(int[] dimensions) {
        camera = new Camera(dimensions);
        camera.updateImage(image);
    }

    public void update() {

        for (int i = 0; i < gridArray.length; i++) {
            for (int j = 0; j < gridArray[0].length; j++) {

                // Within a cell, resources are collected with the current headcount before any of
                // its humans can die this tick.
                produceResources(new int[] {i, j});
                updateHumans(new int[] {i, j});

            }
        }

        // Ticks between attempts are 18 − 2 × townLevel, so level 1 gives 16 and level 7 gives 4.
        // Above level 7 an attempt is made every tick.
        int humanProdRate;
        if (townLevel > 7) {
            humanProdRate = 1;
        }
        else {
            humanProdRate = 18 - (townLevel * 2);
        }
        // The counter is reset after every attempt, even a failed one. At level 3 (rate 12), an
        // attempt at counter 0 resets it, the increment below makes it 1, and the next attempt
        // comes when it reaches 12. Before a town exists the counter keeps counting.
        if (townLevel > 0 && humanProdCounter % humanProdRate == 0) {
            produceHuman(Library.HUMANCOST);
            humanProdCounter = 0;
        }
        humanProdCounter++;

        updateInfo();

    }

    private void produceResources(int[] location) {
        // workSpace returns empty maps when the cell has no humans, so empty cells add nothing.
        Resources data = gridArray[location[0]][location[1]].workSpace();

        data.elements.forEach((key, value) -> {
            int resourceIndex = Library.elements.get(key);
            // Stocks are capped at resourceCapacity. With a capacity of 100, a stock of 95 and a
            // yield of 10 end at 100, and the surplus is lost.
            userElements[resourceIndex] = Math.min(resourceCapacity,
                    userElements[resourceIndex] + value);
        });

        data.materials.forEach((key, value) -> {
            int resourceIndex = Library.materials.get(key);
            userMaterials[resourceIndex] = Math.min(resourceCapacity,
                    userMaterials[resourceIndex] + value);
        });

    }

    private void updateHumans(int[] location) {
        if (gridArray[location[0]][location[1]].hasHumans()) {

            // GridSpace.updateHumans ages each human, removes the ones that die and returns how
            // many did.
            int numDeaths = gridArray[location[0]][location[1]].updateHumans();

            livingHumans -= numDeaths;

            // Humans in the town cell are the idle ones, so only deaths there lower idleHumans.
            // Deaths elsewhere lower only livingHumans.
            if (Library.compareArray(location, townLocation)) {
                idleHumans -= numDeaths;
            }

            if (numDeaths > 0) {
                updateImage(location);
            }

        }
    }

    /**
     * Creates one human in the town cell if there is room and the stocks cover cost. The entries
     * before the last are element prices by element index, and cost[4] is read as the food price.
     * Returns whether a human was created.
     */
    public boolean produceHuman(int[] cost) {

        boolean addable = false;

        if (livingHumans != humanCapacity) { //If there is capacity

            addable = true;

            for (int i = 0; i < cost.length - 1; i++) { //Checks for elements

                if (userElements[i] < cost[i]) {
                    addable = false;
                }

            }

            if (userMaterials[Library.materials.get("Food")] < cost[4]) { //Checks for food
                addable = false;
            }

        }

        // Costs are subtracted only after every check has passed, so a failed attempt leaves the
        // stocks unchanged.
        if (addable) {

            for (int i = 0; i < cost.length - 1; i++) {
                userElements[i] -= cost[i];
            }
            userMaterials[Library.materials.get("Food")] -= cost[4];

            // New humans start idle in the town cell, hence both counters go up.
            gridArray[townLocation[0]][townLocation[1]].addHuman(new Human());

            livingHumans++;
            idleHumans++;

            updateImage(townLocation);
            return true;
        }
        else {
            return false;
        }

    }

    private void updateInfo() {
        info.update(Library.castToIntArray(userElements), Library.castToIntArray(userMaterials), resourceCapacity,
                humanCapacity, idleHumans, livingHumans);
    }

    private void updateImage(int[] location) { //Redraws one grid space onto the world image

        gridArray[location[0]][location[1]].updateImage();

        Graphics2D g = image.createGraphics();

        while (!g.drawImage(gridArray[location[0]][location[1]].getImage(), location[0] * 100, location[1] * 100, 100, 100, null));

        // The selector image is drawn 10 px up and left of the cell and overhangs into the
        // neighbours. mouseClicked redraws those neighbours to erase it.
        if (Library.compareArray(location, selectedTile)) {
            while (!g.drawImage(Library.getImage("Selector"), location[0] * 100 - 10, location[1] * 100 - 10, null));
        }

        // The level badge in the lower right of the town cell is repainted on every call, whatever
        // cell is redrawn, so redrawing the town cell never leaves it covered.
        if (renderTownInfo) {
            g.setColor(Color.CYAN);
            g.fillOval(townLocation[0] * 100 + 60, townLocation[1] * 100 + 60, 40, 40);

            g.setColor(Color.BLUE);
            g.fillOval(townLocation[0] * 100 + 64, townLocation[1] * 100 + 64, 32, 32);

            g.setColor(Color.RED);
            g.setFont(new Font("Bell MT", Font.PLAIN, 40));

            g.drawString(Integer.toString(townLevel), townLocation[0] * 100 + 70, townLocation[1] * 100 + 90);
        }

        g.dispose();

    }

    /**
     * True when every element in the tile's cost list is stocked at least at its amount. costTypes
     * and costAmounts are parallel arrays.
     */
    private boolean hasElements(Tile tile) {
        boolean hasEnough = true;
        for (int i = 0; i < tile.costTypes.length; i++) {
            if (userElements[Library.elements.get(tile.costTypes[i])] < tile.costAmounts[i]) {
                hasEnough = false;
            }
        }
        return hasEnough;
    }

    private boolean hasMaterials(Structure structure) {
        boolean hasEnough = true;
        for (int i = 0; i < structure.costTypes.length; i++) {
            // Structure prices scale with townLevel: a price of 10 needs 30 at level 3.
            if (userMaterials[Library.materials.get(structure.costTypes[i])] < structure.costAmounts[i] * townLevel) {
                hasEnough = false;
            }
        }
        return hasEnough;
    }

    private boolean addTile(int[] location, String type) {
        Tile newTile = Library.getTile(type);

        // Both the element check and the tile's own placement rule must pass. Elements are
        // deducted only after the tile is set.
        if (hasElements(newTile) && newTile.addable(gridArray, location)) {
            gridArray[location[0]][location[1]].setTile(newTile);
            updateImage(location);

            for (int i = 0; i < newTile.costAmounts.length; i++) {
                userElements[Library.elements.get(newTile.costTypes[i])] -= newTile.costAmounts[i];
            }

            return true;
        }
        return false;
    }

    public boolean addTileHere(String type) {
        return addTile(selectedTile, type);
    }

    public boolean addTileFromGroupHere(String group) {

        // Tries the group's tiles in random order and stops at the first one that can be placed,
        // so the result varies among the group members that fit here.
        for (String item : Library.getRandomizedTileGroup(group)) {
            if (addTileHere(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A CityHall skips the material check and founds the town. Other structures need the town and
     * must be within townLevel + 1 of it and affordable.
     */
    private boolean addStructure(int[] location, String type) {

        boolean addable = false;
        Structure newStructure = Library.getStructure(type);

        if (newStructure.addable(gridArray, location)) {
            if (type.equals("CityHall")) {
                // The town is placed at the selected cell. The cell is copied, so later changes to
                // the selection do not move the town.
                townLocation = selectedTile.clone();
                renderTownInfo = true;
                // Founding raises townLevel from 0 to 1 before payment. The CityHall therefore
                // pays its listed amounts × 1 below, without any material check.
                townLevel++;
                addable = true;
            }
            else if (townLocation != null && Library.distance(selectedTile, townLocation) <= townLevel + 1) {
                if (hasMaterials(newStructure)) {
                    addable = true;
                }

            }
        }

        if (addable) {

            if (type.equals("House")) {
                humanCapacity += Library.HOUSECAPACITY;
            }

            if (type.equals("Storehouse")) {
                // The capacity gain scales with townLevel: at level 2 a Storehouse adds twice
                // STOREHOUSECAPACITY.
                resourceCapacity += Library.STOREHOUSECAPACITY * townLevel;
            }

            gridArray[location[0]][location[1]].setStructure(newStructure);
            updateImage(location);

            for (int i = 0; i < newStructure.costAmounts.length; i++) {
                // Subtracts the same level-scaled prices that hasMaterials checked.
                userMaterials[Library.materials.get(newStructure.costTypes[i])] -= newStructure.costAmounts[i] * townLevel;
            }

            return true;
        }
        return false;
    }

    public boolean addStructureHere(String type) {
        return addStructure(selectedTile, type);
    }

    /**
     * Moves one idle human from the town cell to location. livingHumans is unchanged because the
     * human only changes cells.
     */
    private boolean addHuman(int[] location) {
        if (townLocation != null && !Library.compareArray(location, townLocation)) { //Not town location
            if (idleHumans > 0) { //Are available humans
                    // The distance is measured from selectedTile, which equals location for calls
                    // made through addHumanHere.
                    if (Library.distance(selectedTile, townLocation) <= townLevel + 1) { //Not too far away
                        if (gridArray[location[0]][location[1]].isSpace()) { //Has capacity


                            // The same Human object moves; GridSpace.removeHuman hands over the
                            // first human in the town cell's list.
                            gridArray[location[0]][location[1]].addHuman(gridArray[townLocation[0]][townLocation[1]].removeHuman());
                            idleHumans--;

                            updateImage(location);
                            updateImage(townLocation);
                            return true;
                        }
                }
            }
        }

        return false;
    }

    public boolean addHumanHere() {
        return addHuman(selectedTile);
    }

    /**
     * Sends one human from location back to the town cell, where it counts as idle again. The town
     * cell itself is excluded as a source.
     */
    private boolean removeHuman(int[] location) {
        if (townLocation != null && !Library.compareArray(location, townLocation) && gridArray[location[0]][location[1]].hasHumans()) {
            gridArray[townLocation[0]][townLocation[1]].addHuman(gridArray[location[0]][location[1]].removeHuman());

            idleHumans++;

            updateImage(location);
            updateImage(townLocation); //Other tile
            return true;
        }

        return false;
    }

    public boolean removeHumanHere() {
        return removeHuman(selectedTile);
    }

    /**
     * Raises the town one level if every material stock covers its cost. It expects townLevel to
     * be at least 1, which the H key ensures by founding the town first. Levels 1–4 take their
     * costs from row townLevel − 1 of TOWNUPGRADECOSTS. From level 5 on, each material costs
     * FINALTOWNCOSTMULTIPLIER × townLevel³, so level 5 costs 125 times the multiplier per
     * material.
     */
    public boolean upgradeTownHall() {
        boolean addable = true;
        // One slot per material index, all filled before any cost is subtracted.
        int[] cost = new int[3];

        if (townLevel < 5) { //Defined costs
            for (int i = 0; i < userMaterials.length; i++) {

                cost[i] = Library.TOWNUPGRADECOSTS[townLevel - 1][i];

                if (!(userMaterials[i] >= cost[i])) { //If you don't have enough, does not pass
                    addable = false;
                }
            }
        }
        else { //Custom costs
            for (int i = 0; i < userMaterials.length; i++) {

                cost[i] = Library.FINALTOWNCOSTMULTIPLIER * townLevel * townLevel * townLevel; //Big cost

                if (!(userMaterials[i] >= cost[i])) { //If you don't have enough, does not pass
                    addable = false;
                }
            }
        }

        if (addable) {

            for (int i = 0; i < userMaterials.length; i++) { //Subract costs
                userMaterials[i] -= cost[i];
            }

            // Each upgrade also raises the storage cap by 150.
            resourceCapacity += 150;
            townLevel++;

            // Redraws so that the badge shows the new level.
            updateImage(townLocation);

            return addable;
        }

        return addable;
    }

    public BufferedImage getDisplay() {
        return camera.getImage();
    }

    /**
     * Every key first goes to the camera, where arrows scroll and other keys leave it in place.
     * The crop is then refreshed before the action keys run.
     */
    public void keyPressed(KeyEvent e) {
        camera.move(e);
        // The crop shares pixels with the world image, so the updateImage calls made by the
        // actions below show without another refresh.
        camera.updateImage(image);

        switch (e.getKeyCode()) {

            case KeyEvent.VK_Z:
                removeHumanHere();
                break;
            case KeyEvent.VK_X:
                addHumanHere();
                break;
            case KeyEvent.VK_C:
                produceHuman(Library.HUMANALCHEMYCOST);
                break;


            case KeyEvent.VK_Q:
                addTileFromGroupHere("Rock");
                break;
            case KeyEvent.VK_W:
                addTileFromGroupHere("Grass");
                break;
            case KeyEvent.VK_E:
                addTileFromGroupHere("Wet");
                break;


            case KeyEvent.VK_A:
                addStructureHere("House");
                break;
            case KeyEvent.VK_S:
                addStructureHere("Storehouse");
                break;
            case KeyEvent.VK_D:
                addStructureHere("Blacksmith");
                break;
            case KeyEvent.VK_F:
                addStructureHere("ExplorersGuild");
                break;
            case KeyEvent.VK_G:
                addStructureHere("Boathouse");
                break;


            case KeyEvent.VK_R:
                addTileFromGroupHere("Hot");
                break;

            case KeyEvent.VK_H:
                // The first press founds the town and, once it stands, tries to create its first
                // human. Later presses upgrade it.
                if (townLevel == 0) {
                    if (addStructureHere("CityHall")) {
                        produceHuman(Library.HUMANCOST);
                    }
                }
                else {
                    upgradeTownHall();
                }
                break;


        }

    }

    public void keyReleased(KeyEvent e) {	}

    public void keyTyped(KeyEvent e) {	}

    /**
     * Converts the click from screen pixels to a tile using the camera offset, 100 px per tile.
     * The old selection and the cells around it are redrawn to erase its overhanging selector.
     */
    public void mouseClicked(MouseEvent e) {
        // Copied before selectedTile's entries are overwritten, so the old selection can still be
        // erased.
        int[] oldSelectedTile = selectedTile.clone();

        int[] location = camera.getLocation();
        // Adds the camera offset to the screen pixel and divides by 100 px per cell: a click at x
        // = 130 with the camera at x = 250 gives index 3.
        selectedTile[0] = (e.getX() + location[0]) / 100;
        selectedTile[1] = (e.getY() + location[1]) / 100;

        // getNeighbours returns offsets relative to the old cell, which are added to it below.
        int[][] neighbours = Library.getNeighbours(gridArray, oldSelectedTile);
        for (int[] neighbour : neighbours) {
            updateImage(new int[] {oldSelectedTile[0] + neighbour[0], oldSelectedTile[1] + neighbour[1]});
        }
        updateImage(oldSelectedTile);
        updateImage(selectedTile);

    }

}
