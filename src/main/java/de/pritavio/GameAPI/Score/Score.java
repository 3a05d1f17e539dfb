package de.pritavio.GameAPI.Score;

public class Score {
	
	
	public long value=0;
	public String name="noName";
	public String location=null;
	public boolean sync=false;
	public int id=0;
	public int rank=-1;
    public Score(long v,String n) {
    	value=v;
    	name=n;
    	
    }
    
    public Score(long v,String n,String l) {
    	this(v,n);
    	location=l;
    	
    }
    /**
     * Erzeugt einen Score aus den angegebenen Daten.
     */
    public Score(String data)  {
    	String vString="";
    	String sString="";
    	// Score muss ein String wie der folgende sein
    	// 1;s;spieler;ort;230;
    	int pos=data.indexOf(";");
    	sString=data.substring(0,pos);
    	// A rank that is not a number throws NumberFormatException here, unlike the value further
    	// on.
    	rank=Integer.parseInt(sString);
    	data=data.substring(pos+1,data.length());
    	pos=data.indexOf(";");
    	sString=data.substring(0,pos);
    	data=data.substring(pos+1,data.length());
    	// A second field longer than one character is read as the name and the entry counts as
    	// synced; an empty field takes the else branch and is not synced.
    	if (sString.length()!=1)  {
    		// Es ist kein Sync-Kennzeichen drin, das Feld ist bereits der Name
    		name=sString;
    		sync=true;
    	}
    	else { // name auslesen
    		if (sString.compareTo("s")==0) sync=true;
    		else sync=false;
    		
    		pos=data.indexOf(";");
    		name=data.substring(0,pos);
    		data=data.substring(pos+1,data.length());
    	}
        pos=data.indexOf(";");
        location=data.substring(0,pos);
        // toString() writes a null location as the text "null", so it is mapped back to null here.
        if (location.compareTo("null")==0) location=null;
        data=data.substring(pos+1,data.length());
    	pos=data.indexOf(";");
    	vString=data.substring(0,pos);
    	data=data.substring(pos+1,data.length());
    	try  {
    		// An unreadable value leaves value at 0 instead of failing the whole entry.
    		value=Long.parseLong(vString);
    	} catch (NumberFormatException nux) {
    		// value bleibt bei 0
    	}
    }
    
    /**
     * Erzeugt einen String aus dem Score.<br>Format:<br>
     * rang;s|-;name;location;value;<br>
     * Beispiel: 2;s;spieler;ort;120;
     */
    
    public String toString() {
    	if (sync) {
    		return rank+";s;"+name+";"+location+";"+value+";";
    	}
    	else return rank+";-;"+name+";"+location+";"+value+";";
    }
}
