/*
 * Exercises an IIgelGame implementation through JUnit tests of construction, hedgehog placement,
 * sideways slides and turn phases. Tests build a fresh game through make, which asks SimpleFactory
 * for the class named by the static className, so setClass can point the whole suite at another
 * implementation. Helper methods script whole openings: placeAllHedgehogs fills the start column
 * to reach the SIDEWAYS phase, and the makeAnd... and setupDeepPitTests helpers play fixed turns
 * to reach finished, won or trapped positions. A turn is a sideways step (passSidewaysMove or
 * slideHedgehog) followed by moveHedgehog, and the scripts depend on that order.
 */
package eldevio.igel.model;

import edu.bellenor.kurmasz.warszawa.dl.DLException;
import edu.bellenor.kurmasz.warszawa.dl.SimpleFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IgelGameTest {
    /**
     * Obstacle column for each row, indexed by row number; for example, row 0's obstacle sits in
     * column 3 and row 4's in column 2. Entries beyond the board width, such as 6 or 7 on a
     * five-column board, put no obstacle in that row.
     */
    private static final int[] STANDARD_OBSTACLE_COLUMN = { 3, 6, 4, 5, 2, 7 };

	/**
	 * Static so that setClass, called before the tests run, changes which implementation every
	 * later make call builds.
	 */
	private static String className = IgelGameKurmas.class.getName();

	/**
	 * Three rows, five columns, three players and five hedgehogs per player. It is shared by the
	 * constructor tests, which only read it.
	 */
	private IgelGameParameters nonStandardParams = new IgelGameParameters(3, 5, 3, 5, 2, "ConcreteBlock");

    /**
     * Passes the parameters object as the single constructor argument of the class named by
     * className. Constructor failures such as IllegalArgumentException must reach the
     * expected-exception tests.
     */
    private IIgelGame make(IgelGameParameters p) throws DLException {
    	return SimpleFactory.make(className, IIgelGame.class, true, new Object[] { p });
    }

    /**
     * Same as make(p) but with the no-argument IgelGameParameters, which the placement tests treat
     * as the standard board.
     */
    private IIgelGame make() throws DLException {
        return SimpleFactory.make(className, IIgelGame.class, true, new Object[] { new IgelGameParameters() });
    }
 
    /**
     * Places numPlayers * hedgehogsPerPlayer hedgehogs, the count at which the game should leave
     * SETUP. Because that count is a multiple of numPlayers, the current player is back to 0
     * afterwards, which the slide tests rely on.
     */
    private int[] placeAllHedgehogs(IIgelGame game) {
    	int playerCount[] = new int[game.getState().numPlayers()];
    	int hedgehogCount = game.getState().numPlayers() * game.getState().hedgehogsPerPlayer();
    	for (int i = 0; i < hedgehogCount; i++) { 
    		// Each player's slot ends up holding the row index of that player's most recent
    		// placement.
    		playerCount[i % game.getState().numPlayers()]  = i % game.getState().numRows();
    		// Cycling rows with i % numRows keeps every start stack within one hedgehog of the
    		// others. That satisfies the placement rule the tests below check, where only the
    		// lowest stacks may receive a hedgehog.
    		game.placeHedgehog(i % game.getState().numRows());
    	}
    	
    	return playerCount;
    }
    
    /**
     * Places all six hedgehogs on a 6x5 board and advances the hedgehog
     * in row 5 to the finish column.
     * 
     * @return  a game in which the hedgehog in row 5 has finished.
     * @throws DLException
     */
    private IIgelGame makeAndFinishOne() throws DLException {
        // The third and fourth arguments give two players with three hedgehogs each, so the six
        // placements below complete setup with one hedgehog per row.
        IIgelGame game = make(new IgelGameParameters(6, 5, 2, 3, 2, "ConcreteBlock"));
        // The values passed to setNextRolls are interleaved with the scripted moves. Changing one
        // can make a later moveHedgehog call in this script illegal.
        game.setNextRolls(6);
        // Players alternate, so player 0 places in rows 0, 3 and 5 and player 1 in rows 1, 2 and
        // 4.
        game.placeHedgehog(0);
        game.placeHedgehog(1);
        game.placeHedgehog(3);
        
        game.placeHedgehog(2);
        game.placeHedgehog(5);
        game.placeHedgehog(4);
        
        
        // Each turn passes the sideways step and then advances row 5's hedgehog by one column,
        // taking it from column 0 to column 3. Row 5's obstacle entry (7) lies off a five-column
        // board, so the path is clear.
        for (int  i = 0; i < 3; i++) {
        	game.passSidewaysMove();
        	game.moveHedgehog(5, i, i + 1);
        }
        
        // The fourth move reaches column 4, which is numColumns - 1, the finish column.
        game.setNextRolls(4);
        game.passSidewaysMove();
        game.moveHedgehog(5, 3, 4);
        
        return game;
    }
    
    /**
     * Four more turns carry row 3's hedgehog from column 0 to the finish column 4. Row 3's
     * obstacle entry (5) lies off the board, so no block interrupts it. The tests that use this
     * helper expect placement and slide calls afterwards to throw IllegalMoveException.
     */
    private IIgelGame makeAndWinGame() throws DLException {
        IIgelGame game = makeAndFinishOne();
        for (int i = 0; i < 4; i++) { 
            game.passSidewaysMove();
            game.canMoveHedgehog(3,  i);
            game.moveHedgehog(3,  i, i+1);
        }
        return game;
    }
    
    /**
     * Same opening as makeAndFinishOne but with DeepPit obstacles. Row 4's hedgehog is moved to
     * column 2, which is STANDARD_OBSTACLE_COLUMN[4], so it ends inside the pit.
     */
    private IIgelGame makeAndTrapHedgehog() throws DLException {
    	IIgelGame game = make(new IgelGameParameters(6, 5, 2, 3, 2, "DeepPit"));
    	game.setNextRolls(5);
    	game.placeHedgehog(0);
    	game.placeHedgehog(1);
    	game.placeHedgehog(3);
    	
    	game.placeHedgehog(2);
    	game.placeHedgehog(4);
    	game.placeHedgehog(5);
    	
    	game.passSidewaysMove();
    	game.moveHedgehog(4, 0, 1);
    	
    	game.setNextRolls(0);
    	game.passSidewaysMove();
    	game.moveHedgehog(4, 1, 2);
    	return game;
    }

    @Test
    public void constructorCreatesCorrectBoardSize() throws Throwable {
        IIgelGame game = make(nonStandardParams);

        // Only the nonstandard sizes can reveal a constructor that ignores its parameters and
        // falls back to defaults.
        assertEquals("Incorrect number of rows", nonStandardParams.numRows, game.getState().numRows());
        assertEquals("Incorrect number of columns", nonStandardParams.numColumns, game.getState().numColumns());
    }

    @Test
    public void constructorSetsCorrectNumPlayers() throws Throwable {
        IIgelGame game = make(nonStandardParams);
        assertEquals("Incorrect number of hedgehogs", nonStandardParams.numPlayers, game.getState().numPlayers());
    }

    @Test
    public void constructorSetsCorrectNumHedgehogsPerPlayer() throws Throwable {
        IIgelGame game = make(nonStandardParams);
        assertEquals("Incorrect hogs per player", nonStandardParams.hedgehogsPerPlayer, game.getState().hedgehogsPerPlayer());
    }
    
    @Test
    public void constructorSetsDefaultObstacleLocationAndType() throws Throwable {
        // Only the state is needed, so the game itself is not kept.
        IGameState state = make(nonStandardParams).getState();
        for (int row = 0; row < nonStandardParams.numRows; row++) {
        	// The inner loop stops before the last column, which is checked on its own as the
        	// finish cell.
        	for (int col = 0; col < nonStandardParams.numColumns-1; col++) {
        		String location = String.format("[%d, %d]", row, col);
        		// For the three-row, five-column board, row 0 expects ConcreteBlock at column 3.
        		// Row 1's entry 6 is off the board, and row 2's entry 4 is the finish column,
        		// which the inner loop never reaches. So rows 1 and 2 expect plain Cell in columns
        		// 0 to 3.
        		if (col == STANDARD_OBSTACLE_COLUMN[row]) {
                    assertEquals("Wrong type for obstacle at " + location, "ConcreteBlock", state.getCell(row,col).type());        			
        		} else {
        		    assertEquals("Wrong type for \"normal\" cell at" + location, "Cell", state.getCell(row, col).type());
        		}
        	}
        	assertEquals("Wrong type for \"finish\" cell at end of row " + row, "FinishCell", state.getCell(row, nonStandardParams.numColumns-1).type());
        }
    }

    @Test
    public void constructorSetsPhaseToSetup() throws Throwable {
        IIgelGame game = make(nonStandardParams);

        assertEquals(Phase.SETUP, game.getState().phase());
    }

    @Test
    public void constructorSetsCurrentPlayerto0() throws Throwable {
        IIgelGame game = make(nonStandardParams);

        assertEquals(0, game.getState().currentPlayer());
    }

    /**
     * Each constructor-rejection test changes one argument of an otherwise valid set: the first is
     * rows, the second columns, the third players, the fourth hedgehogs per player and the fifth
     * the remaining count.
     */
    @Test(expected=IllegalArgumentException.class)
    public void constructorComplainsIfZeroRows() throws Throwable {
        make(new IgelGameParameters(0, 5, 3, 5, 2, "ConcreteBlock"));
    }

    @Test(expected=IllegalArgumentException.class)
    public void constructorComplainsIfNegativeRows() throws Throwable {
        make(new IgelGameParameters(-1, 5, 3, 5, 2, "ConcreteBlock"));
    }
  
    @Test(expected=IllegalArgumentException.class)
    public void constructorComplainsIfZeroColumns() throws Throwable {
        make(new IgelGameParameters(6, 0, 3, 5, 2, "ConcreteBlock"));
    }

    @Test(expected=IllegalArgumentException.class)
    public void constructorComplainsIfNegativeColumns() throws Throwable {
        make(new IgelGameParameters(6, -1, 3,   5, 2, "ConcreteBlock"));
    }

    @Test(expected=IllegalArgumentException.class)
    public void constructorComplainsIfZeroPlayers() throws Throwable {
        make(new IgelGameParameters(6, 5, 0, 5, 2, "ConcreteBlock"));
    }

    @Test(expected=IllegalArgumentException.class)
    public void constructorComplainsIfNegativePlayers() throws Throwable {
        make(new IgelGameParameters(6, 5, -1, 5, 2, "ConcreteBlock"));
    }
    
    @Test(expected=IllegalArgumentException.class)
    public void constructorComplainsIfZeroHedgehogs() throws Throwable {
        make(new IgelGameParameters(6, 5, 3, 0, 2, "ConcreteBlock"));
    }

    @Test(expected=IllegalArgumentException.class)
    public void constructorComplainsIfNegativeHedegehogs() throws Throwable {
        make(new IgelGameParameters(6, 5, 3, -1, 2, "ConcreteBlock"));
    }
    
    @Test(expected=IllegalArgumentException.class)
    public void constructorComplainsIfZeroHedgehogsPerPlayer() throws Throwable {
        make(new IgelGameParameters(6, 5, 3, 5, 0, "ConcreteBlock"));
    }

    @Test(expected=IllegalArgumentException.class)
    public void constructorComplainsIfNegativeHedegehogsPerPlayer() throws Throwable {
        make(new IgelGameParameters(6, 5, 3, 5, -1, "ConcreteBlock"));
    }

    /**
     * A fifth argument of 6 above a fourth argument of 5 must be rejected. The next test shows
     * that equal values of 3 are accepted.
     */
    @Test(expected=IllegalArgumentException.class)
    public void constructorComplainsIfTooManyHedegehogsPerPlayer() throws Throwable {
        make(new IgelGameParameters(6, 5, 3, 5, 6, "ConcreteBlock"));
    }

    @Test
    public void hogsPerPlayerMayEqualNumPlayers() throws Throwable {
        make(new IgelGameParameters(6, 5, 3, 3, 3, "ConcreteBlock"));
    }
    
    /**
     * The obstacle type string must name a known cell type; anything else is rejected at
     * construction.
     */
    @Test(expected=IllegalArgumentException.class)
    public void unrecognizedTypeNotAllowed() throws Throwable {
    	make(new IgelGameParameters(6, 5, 3, 3, 3, "xlkjpiuewr  $$$$ $^*&^"));
    }
    
    @Test
    public void canPlaceHedgehogAnywhereInEmptyRow() throws Throwable {
        // On a fresh board every start cell is empty, so all stacks are equally low and each row
        // accepts a hedgehog.
        IIgelGame game = make();
        for (int row = 0; row < game.getState().numRows(); row++) {
            assertTrue(game.canPlaceHedgehog(row));
        }
    }
    
    @Test
    public void canPlaceHedgehogsInEmptySpacesInFirstRow() throws Throwable {
        // Place in all even rows
        IIgelGame game = make();
        // Filling the even rows leaves the odd rows one hedgehog lower. Placement is allowed only
        // in the lowest stacks.
        for (int row = 0; row < game.getState().numRows(); row += 2) {
            game.placeHedgehog(row);
        }
        
        // Check that all odd rows can be placed on 
        for (int row = 1; row < game.getState().numRows(); row+=2) {
            assertTrue("Problem in row " + row, game.canPlaceHedgehog(row));
        }
    }

    @Test
    public void cannotPlaceHedgehogsInFullSpacesInFirstRow() throws Throwable {
        // Place in all even rows
        IIgelGame game = make();
        for (int row = 0; row < game.getState().numRows(); row += 2) {
            game.placeHedgehog(row);
        }
        
        // Check that all even rows cannot be placed on 
        for (int row = 0; row < game.getState().numRows(); row+=2) {
            assertFalse("Problem in row " + row, game.canPlaceHedgehog(row));
        }
    }
    
    @Test
    public void canPlaceHedgeHogAnywhereWhenFirstRowFull() throws Throwable {
        // Place in all rows
        IIgelGame game = make();
        // Once each row holds one hedgehog the stacks are level again, so every row accepts
        // another.
        for (int row = 0; row < game.getState().numRows(); row++) {
            game.placeHedgehog(row);
        }
        
        // Check that all rows can be placed on 
        for (int row = 0; row < game.getState().numRows(); row++) {
            assertTrue("Problem in row " + row, game.canPlaceHedgehog(row));
        }
       
    }

    @Test
    public void canPlaceHedgehogsInEmptySpacesInSecondRow() throws Throwable {
       IIgelGame game = make();
       
        // Place in all rows, then in all even rows
        for (int row = 0; row < game.getState().numRows(); row++) {
            game.placeHedgehog(row);
        }
        // The second pass over even rows raises them to height two while the odd rows stay at one.
        for (int row = 0; row < game.getState().numRows(); row += 2) {
            game.placeHedgehog(row);
        }
        
        // Check that all odd rows can be placed on 
        for (int row = 1; row < game.getState().numRows(); row+=2) {
            assertTrue("Problem in row " + row, game.canPlaceHedgehog(row));
        }
    }

    @Test
    public void cannotPlaceHedgehogsInFullSpacesInSecondRow() throws Throwable {
        IIgelGame game = make();
         
          // Place in all rows, then in all even rows
          for (int row = 0; row < game.getState().numRows(); row++) {
              game.placeHedgehog(row);
          }
          for (int row = 0; row < game.getState().numRows(); row += 2) {
              game.placeHedgehog(row);
          }
          
          // Check that all even rows cannot be placed on 
          for (int row = 0; row < game.getState().numRows(); row+=2) {
              assertFalse("Problem in row " + row, game.canPlaceHedgehog(row));
          }
    }

    @Test
    public void canPlaceHedgeHogAnywhereWhenFirstTwoRowsFull() throws Throwable {
        // Place twice in all rows
        IIgelGame game = make();
        
        int numRows = game.getState().numRows();
        // Despite its name, col counts placements. col % numRows visits every row twice, leaving
        // all stacks at height two.
        for (int col = 0; col < numRows * 2; col++) {
            game.placeHedgehog(col % numRows);
        }
        
        // Make sure all rows can be placed on 
        for (int row = 0; row < numRows; row++) {
            assertTrue("Problem in row " + row, game.canPlaceHedgehog(row));
        }
       
    }

    @Test
    public void canPlaceHedgehogsInEmptySpacesInThirdRow() throws Throwable {
    	IIgelGame game = make();
    	int numRows = game.getState().numRows();
    	
    	// Place twice in all rows, then in all even rows
        for (int col = 0; col < numRows * 2; col++) {
            game.placeHedgehog(col % numRows);
        }
        // The third layer goes on even rows only, so the odd rows remain the lowest.
        for (int row = 0; row < numRows; row+=2) {
            game.placeHedgehog(row);
        }
        
        // Check that all odd rows can be placed on 
        for (int row = 1; row < numRows; row+=2) {
            assertTrue("Problem in row" + row, game.canPlaceHedgehog(row));
        }     
    }

    @Test
    public void cannotPlaceHedgehogsInFullSpacesInThirdRow() throws Throwable {
    	IIgelGame game = make();
    	int numRows = game.getState().numRows();
    	
    	// Place twice in all rows, then in all even rows
        for (int col = 0; col < numRows * 2; col++) {
            game.placeHedgehog(col % numRows);
        }
        for (int row = 0; row < numRows; row+=2) {
            game.placeHedgehog(row);
        }
        
        // Check that all even rows cannot be placed on 
        for (int row = 0; row < numRows; row+=2) {
            assertFalse("Problem in row" + row, game.canPlaceHedgehog(row));
        }     
    }

    /**
     * Asking about placement outside SETUP must throw instead of returning false.
     */
    @Test(expected = IllegalMoveException.class)
    public void canPlaceHedgehogThrowsExceptionIfInSidewaysPhase() throws Throwable{
        IIgelGame game = make();
        placeAllHedgehogs(game);
        // This assertion checks the premise. If the phase were wrong, the resulting AssertionError
        // would fail the test rather than let it pass on the expected exception.
        assertEquals(Phase.SIDEWAYS, game.getState().phase());    
        game.canPlaceHedgehog(0);
    }

    @Test(expected = IllegalMoveException.class)
    public void canPlaceHedgehogThrowsExceptionIfInMovePhase() throws Throwable{
        IIgelGame game = make();
        placeAllHedgehogs(game);
        assertEquals(Phase.SIDEWAYS, game.getState().phase());    
        // Passing the sideways step moves the game from SIDEWAYS to MOVE without changing the
        // board.
        game.passSidewaysMove();
        assertEquals(Phase.MOVE, game.getState().phase());
        game.canPlaceHedgehog(0);
    }
    
    @Test(expected = IllegalMoveException.class)
    public void canPlaceHedgehogThrowsExceptionIfGameCompleted() throws Throwable {
        makeAndWinGame().canPlaceHedgehog(0);
    }
    
    /**
     * A bad row index is an argument error (IllegalArgumentException), kept apart from
     * IllegalMoveException, which the game uses for moves made in the wrong phase.
     */
    @Test(expected = IllegalArgumentException.class)
    public void canPlaceHedgehogTrhowsExceptionIfRowTooSmall() throws Throwable {
        make().canPlaceHedgehog(-1);
    }

    @Test(expected = IllegalArgumentException.class)
    public void canPlaceHedgehogThowsExceptionIfRowTooLarge() throws Throwable {
        IIgelGame game = make();
        // numRows is the first index past the last row.
        game.canPlaceHedgehog(game.getState().numRows());
    }
    
   @Test
    public void hedgehogPlacedInFirstRowAsExpected() throws Throwable {
        IIgelGame game = make();
        game.placeHedgehog(1);
        game.placeHedgehog(3);
        game.placeHedgehog(4);
        IGameState state = game.getState();
        
        // Depth 0 is the top of a stack. The first three placements are made by players 0, 1 and 2
        // in turn.
        assertEquals(0, state.getCell(1,0).playerAtDepth(0));
        assertEquals(1, state.getCell(3,0).playerAtDepth(0));
        assertEquals(2, state.getCell(4,0).playerAtDepth(0));
        
    }
    
    @Test
    public void hedgehogPlacedInSecondRowAsExpected() throws Throwable {
        IIgelGame game = make();
        // First Row
        for (int row = 0; row < game.getState().numRows(); row++) {
            game.placeHedgehog(row);
        }
        game.placeHedgehog(1);
        game.placeHedgehog(3);
        game.placeHedgehog(4);
        IGameState state = game.getState();
        
        // After one full pass of numRows placements, the player order has advanced by numRows, so
        // the next three placements belong to players 2, 3 and 0.
        assertEquals(2, state.getCell(1,0).playerAtDepth(0));
        assertEquals(3, state.getCell(3,0).playerAtDepth(0));
        assertEquals(0, state.getCell(4,0).playerAtDepth(0));
    }

    @Test
    public void hedgehogPlacedInThirdRowAsExpected() throws Throwable {
        IIgelGame game = make();
        // First two rows
        for (int col = 0; col < game.getState().numRows() * 2; col++) {
            game.placeHedgehog(col % game.getState().numRows());
        }
        game.placeHedgehog(1);
        game.placeHedgehog(3);
        game.placeHedgehog(4);

        IGameState state = game.getState();
        
        assertEquals(0, state.getCell(1,0).playerAtDepth(0));
        assertEquals(1, state.getCell(3,0).playerAtDepth(0));
        assertEquals(2, state.getCell(4,0).playerAtDepth(0));

    }
    
    @Test
    public void placeHedgehogStacksHedgehogs() throws Throwable {
        IIgelGame game = make();
        // First two rows
        for (int col = 0; col < game.getState().numRows() * 2; col++) {
            game.placeHedgehog(col % game.getState().numRows());
        }
        game.placeHedgehog(1);
        IGameState state = game.getState();
        
        // Row 1 received placements 1, 7 and 12 of the sequence. Read from the top, the stack
        // holds the owners of placements 12, 7 and 1, which the expected values 0, 3 and 1 encode.
        assertEquals(0, state.getCell(1,0).playerAtDepth(0));
        assertEquals(3, state.getCell(1,0).playerAtDepth(1));
        assertEquals(1, state.getCell(1,0).playerAtDepth(2));

    }
    
    /**
     * The second placement makes row 0 taller than the empty rows, which breaks the layering rule.
     */
    @Test(expected = IllegalMoveException.class)
    public void placeHedgehogThrowsExceptionIfHedgehogNotPlaceable() throws Throwable {
        IIgelGame game = make();
        game.placeHedgehog(0);
        game.placeHedgehog(0);
    }
    
    @Test(expected = IllegalMoveException.class)
    public void placeHedgehogThrowsExceptionIfSidewaysPhase() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);
        assertEquals(Phase.SIDEWAYS, game.getState().phase());
        
        game.placeHedgehog(0);
    }

    @Test(expected = IllegalMoveException.class)
    public void placeHedgehogThrowsExceptionIfForwardPhase() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);
        assertEquals(Phase.SIDEWAYS, game.getState().phase());
        game.passSidewaysMove();      
        assertEquals(Phase.MOVE, game.getState().phase());
          game.placeHedgehog(0);
    }

    @Test(expected = IllegalMoveException.class)
    public void placeHedgehogThrowsExceptionIfEndOfGame() throws Throwable {
        makeAndWinGame().placeHedgehog(0);
    }
 
    @Test
    public void placeHedgehogIncrementsCurrentPlayer() throws Throwable {
        IIgelGame game = make();
        // The current player advances by one after each placement.
        game.placeHedgehog(0);
        assertEquals(1, game.getState().currentPlayer());
        game.placeHedgehog(4);
        assertEquals(2, game.getState().currentPlayer());

        game.placeHedgehog(2);
        assertEquals(3, game.getState().currentPlayer());
        
    }
    
    @Test
    public void placeHedgehogChangesPhaseWhenLastHedgehogPlaced() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);
        
        assertEquals(Phase.SIDEWAYS, game.getState().phase());
    }
    
    @Test
    public void gameDoesNotChangePhaseUntilAllHedgehogsPlaced() throws Throwable {
        IIgelGame game = make();
        int hedgehogCount = game.getState().numPlayers() * game.getState().hedgehogsPerPlayer();
        
        // Stops one short of the total, so the phase must still be SETUP after every placement
        // made here.
        for (int i = 0; i < hedgehogCount-1; i++) { 
            game.placeHedgehog(i % game.getState().numRows());
            assertEquals(Phase.SETUP, game.getState().phase());
        }       
    }
    
    @Test
    public void canSlideOwnHedgehog() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);
    
        for (int row = 0; row < game.getState().numRows(); row++) {
            // The current player is 0 after setup, so only stacks topped by player 0 should be
            // slidable.
            if (game.getState().getCell(row, 0).playerAtDepth(0) == 0) {
                assertTrue("Problem in row " + row, game.canSlideHedgehog(row,  0));
            }
        }
    }
    
    @Test
    public void canNotSlideOtherPlayersHedgehog() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);
    
        for (int row = 0; row < game.getState().numRows(); row++) {
            // Stacks topped by any other player must be refused for player 0.
            if (game.getState().getCell(row, 0).playerAtDepth(0) != 0) {
                assertFalse(game.canSlideHedgehog(row,  0));
            }
        }
    }
    
    @Test
    public void cannotSlideHedgehogIfNotAtTop() throws Throwable {
        IIgelGame game = make(new IgelGameParameters(2, 3, 2, 2, 2, "ConcreteBlock"));
        
        game.placeHedgehog(0); // P1's 1, row=0, col=0
        game.placeHedgehog(1); // P2's 1, row=1, col=0
        game.placeHedgehog(1); // P1's 2, row=1, col=0
        game.placeHedgehog(0); // P2's 2, row=0, col=0
        
        // After four placements it is player 0's turn again. Row 0's top belongs to the second
        // player, with player 0's hedgehog underneath.
        assertFalse(game.canSlideHedgehog(0,  0));
    }

    @Test
    public void cannotSlideHedgehogIfCellEmpty() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);
    
        for (int row = 0; row < game.getState().numRows(); row++) {
            // Setup puts every hedgehog in column 0, so column 1 is empty in every row.
            assertFalse("Row " + row, game.canSlideHedgehog(row,  1));
        }
    }

    @Test
    public void cannotSlideTrappedHedgehog() throws Throwable {
    	IIgelGame game = makeAndTrapHedgehog();
        // The hedgehog in the pit at (4, 2) may not leave by sliding.
        assertFalse(game.canSlideHedgehog(4,  2));
    }
    
    @Test(expected = IllegalMoveException.class) 
    public void canSlideHedgehogThrowsExceptionIfStartPhase() throws Throwable {
        make().canSlideHedgehog(0,  0);
    }

    @Test(expected = IllegalMoveException.class) 
    public void canSlideHedgehogThrowsExceptionIfMovePhase() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);
        // A slide uses up the sideways step, so the following check runs in the MOVE phase.
        game.slideHedgehog(0, 0, 1);
        game.canSlideHedgehog(0,  0);
    }

    @Test(expected = IllegalMoveException.class) 
    public void canSlideHedgehogThrowsExceptionIfEndOfGame() throws Throwable {
        makeAndWinGame().canSlideHedgehog(0,  0);
    }
    
    
    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfRowTooSmall() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        // Slide coordinates are range-checked and rejected with IllegalArgumentException.
        game.canSlideHedgehog(-1, 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfRowTooLarge() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        game.canSlideHedgehog(game.getState().numRows(), 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfColumnTooSmall() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        game.canSlideHedgehog(0, -1);
    }

    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfColumnTooLarge() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        // numColumns is the first column index past the finish column.
        game.canSlideHedgehog(0, game.getState().numColumns());
    }
    
    @Test
    public void cannotSlideHedgehogIfAtFinish() throws Throwable {
        // The hedgehog that reached the finish column at (5, 4) can no longer slide.
        assertFalse(makeAndFinishOne().canSlideHedgehog(5,  4));    	
    }

    // canSlideHedgehog(row, col, row) tests
    
    private static void checkBothSlidesTrue(IIgelGame game, int row, int col) {
    	// Checks only neighbours that exist, so row 0 tests only row 1 and the last row tests only
    	// the row above it.
    	if (row-1 >= 0) {
    	    assertTrue("Problem in row " + row, game.canSlideHedgehog(row,  col, row-1));    		
    	}
    	if (row + 1 < game.getState().numRows()) {
    	    assertTrue("Problem in row " + row, game.canSlideHedgehog(row,  col, row+1));    		
    	}
    }

    private static void checkBothSlidesFalse(IIgelGame game, int row, int col) {
    	if (row-1 >= 0) {
    	    assertFalse("Problem in row " + row, game.canSlideHedgehog(row,  col, row-1));    		
    	}
    	if (row + 1 < game.getState().numRows()) {
    	    assertFalse("Problem in row " + row, game.canSlideHedgehog(row,  col, row+1));    		
    	}
    }


    @Test
    public void canSlideOwnHedgehog_fromTo() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);
    
        for (int row = 0; row < game.getState().numRows(); row++) {
            if (game.getState().getCell(row, 0).playerAtDepth(0) == 0) {
            	checkBothSlidesTrue(game, row, 0);
            }
        }
    }
    
    @Test
    public void canNotSlideOtherPlayersHedgehog_fromTo() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);
    
        for (int row = 0; row < game.getState().numRows(); row++) {
            if (game.getState().getCell(row, 0).playerAtDepth(0) != 0) {
            	checkBothSlidesFalse(game, row, 0);
            }
        }
    }
    
    @Test
    public void cannotSlideHedgehogIfNotAtTop_toFrom() throws Throwable {
    	// Set up so that every row of the start column has two hedgehogs stacked
        IIgelGame game = make(new IgelGameParameters(3, 3, 2, 3, 2, "ConcreteBlock"));
        
        // Players alternate over rows 1, 0, 2, 1, 0, 2. Rows 1 and 2 end with player 0 underneath
        // player 1, and row 0 with player 1 underneath player 0.
        game.placeHedgehog(1);
        game.placeHedgehog(0);
        game.placeHedgehog(2);
        game.placeHedgehog(1);
        game.placeHedgehog(0);
        game.placeHedgehog(2);

        // After six placements it is player 0's turn, and row 1's top hedgehog belongs to player
        // 1, so neither neighbour may receive a slide.
        assertFalse(game.canSlideHedgehog(1,  0, 0));
        assertFalse(game.canSlideHedgehog(1,  0, 2));
    }

    private void printMessage(IIgelGame game) {
    	// Prints the state's current message to standard output.
    	System.out.println(game.getState().currentMessage());
    }
    
    @Test
    public void cannotSlideHedgehogIfCellEmpty_fromTo() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);
    
        for (int row = 0; row < game.getState().numRows(); row++) {
        	// Both neighbours are checked for the empty column 1 of every row.
        	checkBothSlidesFalse(game, row, 1);
        }
    }
    
    @Test
    public void cannotSlideTrappedHedgehog_fromTo() throws Throwable {
    	IIgelGame game = makeAndTrapHedgehog();
        // Neither neighbouring row may receive the trapped hedgehog.
        assertFalse(game.canSlideHedgehog(4,  2, 3));
        assertFalse(game.canSlideHedgehog(4,  2, 5));
    }
    
    @Test(expected = IllegalMoveException.class) 
    public void canSlideHedgehogThrowsExceptionIfStartPhase_fromTo() throws Throwable {
        make().canSlideHedgehog(0,  0,  1);
    }

    @Test(expected = IllegalMoveException.class) 
    public void canSlideHedgehogThrowsExceptionIfMovePhase_fromTo() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);
        game.slideHedgehog(0, 0, 1);
        // Cell (0, 1) is empty, so a plain check would return false. Expecting the exception means
        // the phase error must be reported first.
        game.canSlideHedgehog(0,  1, 0);
    }

    @Test(expected = IllegalMoveException.class) 
    public void canSlideHedgehogThrowsExceptionIfEndOfGame_fromTo() throws Throwable {
        makeAndWinGame().canSlideHedgehog(0,  0,  1);
    }

    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfRowTooSmall_fromTo() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        // Only the source row is out of range; the target row 0 is valid.
        game.canSlideHedgehog(-1, 0, 0);
    }

    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfRowTooLarge_fromTo() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        game.canSlideHedgehog(game.getState().numRows(), 0, game.getState().numRows()-1);
    }
    
    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfTargetRowTooSmall_fromTo() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        // The source row is valid; only the target row -1 is outside the board.
        game.canSlideHedgehog(0, 0, -1); 
    }  
    
    /**
     * Both the source row and the target row are -1 here, and either one alone must raise the
     * argument error.
     */
    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfTargetRowTooSmall_fromTo2() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        // Both rows wrong
        game.canSlideHedgehog(-1, 0, -1); 
    }  

    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfTargetRowTooLarge_fromTo() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        // The source is the last row and the target is one past it.
        game.canSlideHedgehog(game.getState().numRows()-1, 0, game.getState().numRows()); 
    }  

    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfTargetRowTooLarge_fromTo2() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        // Both rows wrong
        game.canSlideHedgehog(game.getState().numRows(), 0, game.getState().numRows()); 
    }  
    
    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfColumnTooSmall_fromTo() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        // The column check applies to three-argument slides as well.
        game.canSlideHedgehog(0, -1, 1);
    }

    @Test(expected = IllegalArgumentException.class)
    public void canSlideHedgehogThrowsExceptionIfColumnTooLarge_fromTo() throws Throwable {
    	IIgelGame game = make();
    	placeAllHedgehogs(game);
        game.canSlideHedgehog(0, game.getState().numColumns(), 1);
    }
    
    @Test
    public void cannotSlideHedgehogIfAtFinish_fromTo() throws Throwable {
        // A finished hedgehog may not slide even into a valid neighbouring row.
        assertFalse(makeAndFinishOne().canSlideHedgehog(5,  4, 4));    	
    }
    
    @Test
    public void canOnlySlideToNeighboringRow() throws Throwable {
        IIgelGame game = make();
        placeAllHedgehogs(game);

        // Rows 0 and 2 are not adjacent; slides may only move to a neighbouring row.
        assertFalse(game.canSlideHedgehog(0,0,2));
    }
    
    @Test
    public void cannotSlideHedgehogIntoConcreteBlock() throws Throwable {
        // Same opening as the trap scenario but with ConcreteBlock obstacles, so row 3's hedgehog
        // ends in column 2 beside row 4's obstacle.
        IIgelGame game = make(new IgelGameParameters(6, 5, 2, 3, 2, "ConcreteBlock"));
        game.setNextRolls(4);
        
        game.placeHedgehog(0);
        game.placeHedgehog(1);
        game.placeHedgehog(3);
        
        game.placeHedgehog(2);
        game.placeHedgehog(4);
        game.placeHedgehog(5);
        
        game.passSidewaysMove();
        game.moveHedgehog(3, 0, 1);
        
        game.setNextRolls(0);
        game.passSidewaysMove();
        game.moveHedgehog(3, 1, 2);
                
        // STANDARD_OBSTACLE_COLUMN[4] is 2, so sliding from (3, 2) down to row 4 would land on the
        // concrete block and must be refused.
        assertFalse(game.canSlideHedgehog(3, 2, 4));
    }
    
    @Test
    public void canSlideHedgehogIntoDeepPit() throws Throwable {
        IIgelGame game = make(new IgelGameParameters(6, 5, 2, 3, 2, "DeepPit"));
        game.setNextRolls(4);
        
        game.placeHedgehog(0);
        game.placeHedgehog(1);
        game.placeHedgehog(3);
        
        game.placeHedgehog(2);
        game.placeHedgehog(4);
        game.placeHedgehog(5);
        
        game.passSidewaysMove();
        game.moveHedgehog(3, 0, 1);
        
        game.setNextRolls(0);
        game.passSidewaysMove();
        game.moveHedgehog(3, 1, 2);
                
        // Identical position with DeepPit obstacles. A pit cell may be entered by a slide, unlike
        // a concrete block.
        assertTrue(game.canSlideHedgehog(3, 2, 4));
    }
    
    // Sets up a DeepPit game with a hedgehog in the pit at row 4, column 2.
    private IIgelGame setupDeepPitTests() throws DLException {
		// Two players with three hedgehogs each on a six-row, five-column board, using the same
		// placement order as the other scripted games.
		IIgelGame game = make(new IgelGameParameters(6, 5, 2, 3, 2, "DeepPit"));
		game.setNextRolls(4);
        
		game.placeHedgehog(0);
		game.placeHedgehog(1);
		game.placeHedgehog(3);
		game.placeHedgehog(2);
		game.placeHedgehog(4);
		game.placeHedgehog(5);
		
		game.passSidewaysMove();
		game.moveHedgehog(3, 0, 1);
		
		game.setNextRolls(1);
		game.passSidewaysMove();
		game.moveHedgehog(3, 1, 2);
		
		// Row 3's hedgehog slides from column 2 into the pit at (4, 2). This slide is the sideways
		// step, so the next move needs no passSidewaysMove.
		game.slideHedgehog(3, 2, 4);
		
		// Row 0's hedgehog then advances from column 0 to column 1, and in the next turn to column
		// 2 beside the pit.
		game.moveHedgehog(0, 0, 1);
		game.setNextRolls(2);
		game.passSidewaysMove();
		game.moveHedgehog(0, 1, 2);
		return game;
    }
    
    
    @Test
    public void cannotSlideHedgehogsOutOfDeepPit() throws Throwable {
        // Right after the slide-in, the pitted hedgehog at (4, 2) must be refused.
        assertFalse(setupDeepPitTests().canSlideHedgehog(4, 2));
    }
    
    @Test
    public void canSlideHedgehogsOutOfDeepPitIfAtEnd() throws Throwable {
        // Plays turns until every hedgehog that remains in a column left of the pit has moved up
        // to column 2. The assertions expect false while any remains behind and true only after
        // the last one catches up.
        IIgelGame game = setupDeepPitTests();
        assertFalse(game.canSlideHedgehog(4, 2));
    	
		// Rows 1, 2 and 5 each bring their start hedgehog to column 2, but row 4's start hedgehog
		// is still in column 0.
		game.passSidewaysMove();
		game.moveHedgehog(1, 0, 1);

		game.setNextRolls(3);
		game.passSidewaysMove();
		game.moveHedgehog(1, 1, 2);

		game.passSidewaysMove();
		game.moveHedgehog(2, 0, 1);

		game.setNextRolls(6);
		game.passSidewaysMove();
		game.moveHedgehog(2, 1, 2);

		game.passSidewaysMove();
		game.moveHedgehog(5, 0, 1);

		game.setNextRolls(5);
		game.passSidewaysMove();
		game.moveHedgehog(5, 1, 2);  							
		
		assertFalse(game.canSlideHedgehog(4, 2));

		game.setNextRolls(1);
		game.passSidewaysMove();
		// Row 4's start hedgehog reaches column 1, still behind the pit.
		game.moveHedgehog(4, 0, 1); 
		
		game.setNextRolls(2);
		game.passSidewaysMove();
		game.moveHedgehog(0, 2, 3);
															
		assertFalse(game.canSlideHedgehog(4, 2));
		
		game.setNextRolls(4);
		// The slide from (4, 1) to (3, 1) is this turn's sideways step, so moveHedgehog follows
		// directly.
		game.slideHedgehog(4, 1, 3);
				
		game.moveHedgehog(1, 2, 3);
		assertFalse(game.canSlideHedgehog(4, 2));
				
		game.passSidewaysMove();
		// The hedgehog in row 3 advances from column 1 to column 2, so no hedgehog remains in a
		// column left of the pit.
		game.moveHedgehog(3, 1, 2);
		
		// With nothing left behind it, the pitted hedgehog may slide again.
		assertTrue(game.canSlideHedgehog(4, 2));
	
    }


	/**
	 * Replaces the static class name used by make, so later tests build instances of the given
	 * implementation.
	 */
	public static void setClass(String className) {
		IgelGameTest.className = className;
	}

}
