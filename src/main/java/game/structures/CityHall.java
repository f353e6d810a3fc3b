/*
 * Sets up a structure with multiplier 0, capacity 100 and danger modifier 0.5, whose single Food
 * cost is 0.
 */
package game.structures;

import game.GridSpace;

public class CityHall extends Structure {

    public CityHall() {
        multiplier = 0;
        capacity = 100;
        dangerModifier = .5;
        costTypes = new String[] { "Food" };
        costAmounts = new int[1];
    }

    /**
     * The inherited occupancy check is never called, so any space that is not Ocean qualifies,
     * even one that already has a structure.
     */
    public boolean addable(GridSpace[][] array, int[] location) {
        String tileType = array[location[0]][location[1]].getTileType();
        if (tileType.equals("Ocean")) {
            return false;
        }

        return true;
    }
}
