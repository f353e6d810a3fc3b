/*
 * Sets up a structure costing 40 Stone and 80 Wood, the reverse of the Blacksmith, with multiplier
 * 2 and danger modifier 1.4, that can be built only on a free River or Swamp space.
 */
package game.structures;

import game.GridSpace;

public class Boathouse extends Structure {

    public Boathouse() {
        multiplier = 2;
        capacity = 1;
        costTypes = new String[] { "Stone", "Wood" };
        costAmounts = new int[] { 40, 80 };
        dangerModifier = 1.4;
    }

    public boolean addable(GridSpace[][] array, int[] location) {
        if (!super.addable(array, location)) {
            return false;
        }

        String tileType = array[location[0]][location[1]].getTileType();
        // Any other tile type, Ocean included, is refused.
        if (!tileType.equals("River") && !tileType.equals("Swamp")) {
            return false;
        }

        return true;
    }
}
