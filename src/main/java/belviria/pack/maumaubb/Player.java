package belviria.pack.maumaubb;

import java.util.ArrayList;

/**
 * Plain data for one player: cards in hand, a display name and two position coordinates.
 */
public class Player 
{
	//This Class Handles Information on each player
	
	
	public ArrayList<Graphic> CardList = new ArrayList<Graphic>();  // List of all the cards the player has
	public String Name = "";    // Player Name
	
	public int xPlace = 0;
	public int yPlace = 0;
	
	
	
	
}
