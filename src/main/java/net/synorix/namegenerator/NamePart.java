package net.synorix.namegenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/// The NamePart class represents a single name part.
/// It has a flag that determines whether it's a starting-, middling-
/// or ending part or can be used as a standalone name.

/// It contains the part as a String, the name parts that this part 
/// can be changed to, and a flag to determine if this part can only
/// be used in the start, middle or end.

public class NamePart {
	
	///------------------------------------------------
	/// 0ï¿½# PRIVATE VARIABLES
	///------------------------------------------------

	private String  part ;          // the part
	/**
	 * Bitmask of the NAME_IS* values below; flags are only ever added, never removed.
	 */
	private int     flags ; 
	/**
	 * How often each follower was linked. The keys match nextParts and the counts sum to
	 * totalWeight. NamePart defines no equals or hashCode, so keys compare by identity.
	 */
	private HashMap<NamePart,Integer> 
		partWeight ; // the weight of each following part
	/**
	 * Distinct followers in first-linked order; unweighted picks are uniform over these.
	 */
	private ArrayList<NamePart> nextParts ;
			
	private int     totalWeight ;
	
	///------------------------------------------------
	/// 1ï¿½# PUBLIC VARIABLES
	///------------------------------------------------
		
	/// This flag states this part can be used at the beginning of a name.
	public static final int NAME_ISBEGIN      = 0x0001 ;
	/// This flag states this part can be used mid-name.
	public static final int NAME_ISMIDDLE     = 0x0002 ;
	/// This flag states this part can be used at the end of a name.
	public static final int NAME_ISEND        = 0x0004 ;
	/// This flag states this part can be used as a complete name.
	public static final int NAME_ISSTANDALONE = 0x0008 ;

	///------------------------------------------------
	/// 2ï¿½# CONSTRUCTOR
	///------------------------------------------------

	/// --> NamePart( String part )
	
	public NamePart( String strPart ) {
		part       = strPart ;
		flags      = 0 ;
		nextParts  = new ArrayList<NamePart>( ) ;
		partWeight = new HashMap<NamePart,Integer>( ) ;
	}
	
	///------------------------------------------------
	/// 3ï¿½# SETTERS AND GETTERS
	///------------------------------------------------
	
	/// --> addFlag( int flag )
	/// This method adds a flag to the flags set.
	
	public void addFlag( int flag ) {
		flags |= flag ;
	}
	
	///------------------------------------------------
	/// 4ï¿½# NAME GENERATION
	///------------------------------------------------
	
	/// Adds a NamePart reference to the nextParts array.
	/// If a name consists of only two (or more) name parts,
	/// the parts can store each other as reference. Meaning
	/// it cannot add only one part, but must keep a reference
	/// to all of the parts.
	
	public void addPart( NamePart namePart ) {
		
		// Example: linking ri, ri, na gives nextParts [ri, na], weights {ri:2, na:1}, totalWeight
		// 3.
		if( !nextParts.contains( namePart ) ) 
			nextParts.add( namePart ) ;
		
		if( !partWeight.containsKey( namePart ) )
			partWeight.put( namePart , 0 ) ;
		partWeight.put( namePart , partWeight.get( namePart ) + 1 ) ;
		totalWeight++ ;
	}
	
	/// Get the part string
	
	public String getPart( ) {
		return part ;
	}
	
	/// Generate a name using this startpart
	
	public String generateName( ) {
		return generateName( 0 ) ;
	}
	
	public String generateName( boolean useWeight ) {
		return generateName( 0, useWeight ) ;
	}
	
	public String generateName( boolean useWeight, int minLength, int maxLength ) {
		return generateName( 0, useWeight, minLength, maxLength ) ;
	}
	
	///------------------------------------------------
	/// 5ï¿½# HELPER METHODS (GENERATION)
	///------------------------------------------------
	
	/// --> hasFlag( int flag )
	
	public boolean hasFlag( int flag ) {
		// True if any bit of flag is set, so a combined mask means "any of", not "all of".
		if( ( flags & flag ) > 0 ) 
			return true ;
		return false ;
	}
	
	protected String generateName( int length ) {
		return generateName( length, false ) ;
	}
	
	protected String generateName( int length, boolean useWeight ) {
		return generateName( length, useWeight, 3 , 20 ) ;
	}
	
	/**
	 * length is the number of characters already placed before this part.
	 */
	protected String generateName( int length, boolean useWeight, int minLength, int maxLength ) {
		
		// generate a variable that shows if we can continue
		// parts or return the current part
		boolean notEmpty = nextParts.size( ) > 0 ;
		// A non-standalone first part always continues when it has followers, so a begin-only part
		// is never a whole name.
		boolean isBegin = ( length == 0 && !hasFlag( NamePart.NAME_ISSTANDALONE ) ) ;
		boolean isEnd = hasFlag( NamePart.NAME_ISEND ) ;
		// The target is drawn anew at each part. With 3 and 20 the bound is 18, plus 3 gives 3 to
		// 20. maxLength must be at least minLength to keep the bound positive.
		boolean randomize = ( length < NameGenerator.rand.nextInt( maxLength - minLength + 1 ) + minLength ) ;
		
		// if( can continue, continue. Otherwise
		// just return the current part.
		if( notEmpty && (isBegin || !isEnd || randomize ) ) {
			
			int nextId ;
			
			if( useWeight ) {
				
				// Example with weights ri:2, na:1 iterated in that order: 0 or 1 picks ri, 2 picks
				// na. HashMap order varies, but each chance stays weight/total.
				nextId = NameGenerator.rand.nextInt( totalWeight ) ;
				int pickWeight = 0 ;
				
				Iterator<NamePart> namePartItr = partWeight.keySet().iterator();
				while( namePartItr.hasNext() ) {
					NamePart curPart = namePartItr.next() ;
					
					pickWeight += partWeight.get( curPart ) ;
					
					if( nextId < pickWeight ) {
						// Turns the chosen map key back into its index in nextParts.
						nextId = nextParts.indexOf( curPart ) ;
						break ;
					}
				}
			}
			else {
				nextId = NameGenerator.rand.nextInt( nextParts.size( ) ) ;
			}
			
			return part + nextParts.get( nextId )
					.generateName( length + part.length() , useWeight, minLength, maxLength ) ;
			
		}
		else return part ;
	}
	
	///------------------------------------------------
	/// 5ï¿½# INFORMATION
	///------------------------------------------------
	
	public boolean hasParts( ) {
		if( nextParts.size() > 0 ) return true ;
		else return false ;
	}
	
	public int getTotalParts( ) {
		return nextParts.size() ;
	}
	
	public int getTotalWeight( ) {
		return totalWeight ;
	}

}
