/**
 * One axis of integer motion. Position is kept times 1000, tick adds acceleration to velocity and
 * then velocity to position, and bounce reverses velocity scaled by p percent.
 */
public class Dynamik 
{
	int s;
	int v;
	int a;


 	public Dynamik ( int startPosition, int startVelocity, int startAcceleration )
	{
		this.s = startPosition * 1000;
		this.v = startVelocity;
		this.a = startAcceleration;
	}
	
	public void setVelocity ( int newVelocity )	
	{
		this.v = newVelocity;
	}
	
	public void setAcceleration ( int newAcceleration )
	{
		this.a = newAcceleration;
	}
	
	public void tick ()
	{
		v += a;
		s += v;
	}
	
	public int getPosition ()
	{
		return( s / 1000 );
	}
	
	public void setPosition(int p)
	{
		s = p * 1000;
	}
	
	public int bounce( int p )
	{
 		v = -(v * p/100);
		
 		return ( a );
		
	}
}
