/*
 * Sets up a structure costing 60 Stone and 60 Wood, with multiplier 2 and danger modifier 1.2,
 * that can be built only on a free Plains or Forest space.
 */
package game.structures;

import game.GridSpace;

public class ExplorersGuild extends Structure {

    public ExplorersGuild() {
        multiplier = 2;
        capacity = 1;
        costTypes = new String[] { "Stone", "Wood" };
        costAmounts = new int[] { 60, 60 };
        dangerModifier = 1.2;
    }

    public boolean addable(GridSpace[][] array, int[] location) {
        // An occupied space is rejected here before its tile type is ever read.
        if (!super.addable(array, location)) {
            return false;
        }

        String tileType = array[location[0]][location[1]].getTileType();
        if (!tileType.equals("Plains") && !tileType.equals("Forest")) {
            return false;
        }

        return true;
    }
}
