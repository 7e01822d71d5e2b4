package belviria.pack.maumaubb;

/**
 * One card: its picture, its number (2-10, 11 jack, 12 queen, 13 king, 14 ace), its shape (0-3:
 * ale, lev, tiltan, yaalom) and the place the Panel gives it, for drawing and for touches.
 */
public class Graphic 
{
	public static final int JACK = 11;

	public int picture;
	public int number;
	public int shape;
	public int x = 0, y = 0, width = 0, height = 0;

	public Graphic(int picture, int number, int shape)
	{
		this.picture = picture;
		this.number = number;
		this.shape = shape;
	}

	public void place(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public boolean contains(float touchX, float touchY)
	{
		return touchX >= x && touchX < x + width && touchY >= y && touchY < y + height;
	}
}
