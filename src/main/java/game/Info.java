/*
 * Holds a snapshot of the player's stocks and human counts. Backend replaces it with fresh arrays
 * each tick, so readers see the values from the last update.
 */
package game;

public class Info {

    public int[] elements;
    public int[] materials;
    /**
     * The shared cap on each element and material stock.
     */
    public int capacity;
    public int[] humans; //Capacity, availible, total

    public Info(int[] elements, int[] materials, int capacity, int humanCapacity, int idleHumans, int livingHumans) {
        this.elements = elements;
        this.materials = materials;
        this.capacity = capacity;
        this.humans = new int[] {humanCapacity, idleHumans, livingHumans};
    }

    public void update(int[] elements, int[] materials, int capacity, int humanCapacity, int idleHumans, int livingHumans) {
        this.elements = elements;
        this.materials = materials;
        this.capacity = capacity;
        this.humans = new int[] {humanCapacity, idleHumans, livingHumans};
    }

}
