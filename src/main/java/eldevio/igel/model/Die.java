package eldevio.igel.model;

import java.util.Random;

/**
 * Class representing a die--generates a random numerical value on a variable
 * number of sides, and keeps track of the current die roll value.
 * 
 */
class Die {

    private int numSides;
    private Random r;
    private int currentValue;

    /**
     * Constructor
     * 
     * @param sides
     *            Number of sides on the Die. Generated values will fall between
     *            1 and numSides
     * @param randGen
     *            the random number generator used for rolling
     */
    public Die(int sides, Random randGen) {
        this.numSides = sides;
        this.r = randGen;
        this.roll();
    }

    public void roll() {
        // nextInt(n) gives 0..n-1, so values run 1..numSides. numSides must be positive or nextInt
        // throws IllegalArgumentException.
        this.currentValue = r.nextInt(this.numSides) + 1;
    }

    public int getValue() {
        return this.currentValue;
    }

    /**
     * 
     * @return the number of sides the die has.
     */
    public int numSides() {
        return this.numSides;
    }

    /**
     * @param newVal
     *            The new value the current value of the dieshould take.
     */
    public void setValue(Integer newVal) {
        // No range check: the value is stored as given. A null fails on unboxing.
        this.currentValue = newVal;
    }
}
