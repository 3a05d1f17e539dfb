/**
 * The levels: each is indexed [row][column] over 6 rows and 5 columns, -1 for an empty cell,
 * else a Wall type.
 */
public class ConfigGeneric
{
	/**
	 * Every level must keep 6 rows of 5 entries, as indexed.
	 */
	public static final byte [][][] LEVELS = {
		{
			{  3,  2,  3,  2,  3 },
			{  1,  4,  5,  6,  1 },
			{  0,  7,  8,  9,  0 },
			{  0, 10, 11, 10,  0 },
			{ -1,  0,  1,  0, -1 },
			{ -1, -1, -1, -1, -1 }
		}
	};
}
