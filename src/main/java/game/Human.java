package game;

public class Human {

    private int age = 0;
    private double deathChance = 0;

    public Human() {	}

    public void updateDeathChance(double multiplier) {
        age++;
        // Chance grows linearly with age. Since die adds 0.01, nobody dies before age 20 at
        // multiplier 1. At age 100 the chance is 0.05, i.e. 4 % per update.
        deathChance = .0005 * age * multiplier;
    }

    public boolean die() { //True if after adding random death chance human is dead, false otherwise
        if (Math.random() + .01 < deathChance) {
            return true;
        }
        return false;
    }

}
