/*
 * A single callback that receives the Panel when a game finishes.
 */
package belviria.pack.maumaubb;

public interface onGameFinishedListener 
{
    void onGameFinished(Panel panel);
}
