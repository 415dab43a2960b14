package eldevio.igel.model;

/**
 * Interface defining read-only methods for a particular cell. Exposes a subset
 * of methods found in the Cell class.
 * 
 * 
 */
public interface ICellState {

    /**
     * 
     * @return the number of players in this Cell.
     */
    public int size();

    /**
     * 
     * @param depth
     *            Depth within the cell (top of stack is 0) to search for
     * @return the ID of the player at the specified depth of the stack.
     */
    public int playerAtDepth(int depth);

    /**
     * 
     * @return the type of cell (ConcreteBlock, DeepPit, FinishCell, or Cell)
     */
    String type();

}
