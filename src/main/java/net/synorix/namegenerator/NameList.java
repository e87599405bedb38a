package net.synorix.namegenerator;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Builds a dictionary of name parts from sample names and chains those parts into new names. Names
 * wait in uncompiledList until compileList moves them into compiledList, directive lines included.
 */
public class NameList {
	 
	/// 0ï¿½# PROTECTED VARIABLES
	///---------------------------------------------
	protected ArrayList<String>   uncompiledList  = new ArrayList<String>() ;
	protected ArrayList<String>   compiledList    = new ArrayList<String>() ;

	/**
	 * One NamePart per distinct part string. startParts holds the subset a generated name may
	 * begin with.
	 */
	protected ArrayList<NamePart> parts           = new ArrayList<NamePart>() ;
	protected ArrayList<NamePart> startParts      = new ArrayList<NamePart>() ;
	
	protected ArrayList<String>   wordBreak       = new ArrayList<String>() ;
	
	///---------------------------------------------
	
	protected final static int    NAME_BEGIN      = 0 ;
	protected final static int    NAME_MIDDLE     = 1 ;
	protected final static int    NAME_END        = 2 ;
	protected final static int    NAME_STANDALONE = 3 ;

	///---------------------------------------------
	/// 1ï¿½# PUBLIC VARIABLES
	///---------------------------------------------
	
	///---------------------------------------------
	/// CONSTRUCTOR AND INFO
	///---------------------------------------------
	
	public NameList( ) {
		// $clwordbreak restores these same defaults. The empty string counts as a break, so the
		// empty piece between two adjacent separators ("a,,b") acts as one.
		wordBreak.add( "" ) ;
		wordBreak.add( " " ) ;
		wordBreak.add( "-" ) ;
	}
	
	/// Return list.
	public ArrayList<String> getList( ) {
		// A fresh list with pending names first, so changing it leaves this object untouched.
		ArrayList<String> completeList = new ArrayList<String>( ) ;
		completeList.addAll( uncompiledList ) ;
		completeList.addAll( compiledList ) ;
		return completeList ;
	}

	
	/// 2ï¿½# ADD NAME(s) AND PARTS
	///---------------------------------------------
	
	/// Adds a single name to the padding pool.
	public void addName( String name ) {
			
		// Names are stored lowercased and kept once across both lists, so "Kari" after "kari" is
		// ignored even after compiling. A null name throws NullPointerException.
		if( !uncompiledList.contains( name.toLowerCase() )
			&& !compiledList.contains( name.toLowerCase() ) )
			uncompiledList.add( name.toLowerCase() ) ;
	}
	
	/// Adds this names and more to the padding pool.
	public void addName( ArrayList<String> names ) {
		for( int idx=0;idx<names.size();idx++ )
			addName( names.get( idx ) ) ;
	}

	/// Adds a new part and it's flags to the name dictionary.
	/// Existing parts are only addes flags to (so part might be
	/// NAME_BEGIN and NAME_END in two different names)
		
	public NamePart addPart( String part, int type ) {
		
		NamePart   currentPart = null ;
		
		///- search in partList
		
		for( int idx=0;idx<parts.size();idx++ ) {
			// Matching is exact on the string, so each part string maps to one shared NamePart
			// whose flags and followers build up across names.
			if( parts.get( idx ).getPart().equals( part ) ) {
					currentPart = parts.get( idx ) ;
					break ;
					}
				}
		
		if( currentPart == null ) {
				currentPart = new NamePart( part ) ;
				parts.add( currentPart ) ;
				}
		
		///- add flags
		
		switch( type ) {
			case NAME_BEGIN:
				currentPart.addFlag( NamePart.NAME_ISBEGIN ) ;
				break ;
				
			case NAME_MIDDLE:
				currentPart.addFlag( NamePart.NAME_ISMIDDLE ) ;
				break ;
							
			case NAME_END:
				currentPart.addFlag( NamePart.NAME_ISEND ) ;
				break ;
			
			case NAME_STANDALONE:
				// this name is standalone, no parts in this name
				// assume begin, end and standalone flags
				currentPart.addFlag( NamePart.NAME_ISEND ) ;
				currentPart.addFlag( NamePart.NAME_ISSTANDALONE ) ;
				currentPart.addFlag( NamePart.NAME_ISBEGIN ) ;
				
				break ;
							
			}
		
		///
		/// if beginning or standalone,
		///   add to startParts
		///
		
		if( ( type == NAME_BEGIN || type == NAME_STANDALONE )
				&& !startParts.contains( currentPart ) )
			startParts.add( currentPart ) ;
			
		return currentPart ;
	}

		
	///------------------------------------------------
	/// 3ï¿½# COMPILE LIST
	///------------------------------------------------
		
	public void compileList( ) {
		
		int partInWord = 0 ;
		
		// Separator for splitting names. A "$break char X" line changes it for the rest of this
		// call only, and String.split reads it as a regular expression.
		String splitChar = "," ;
		
		// Each name moves to compiledList before parsing, so a later call parses only names added
		// since. wordBreak changes persist between calls.
		while( uncompiledList.size( ) > 0 ) {
		
			///- read name from list
		
			String name = uncompiledList.get( 0 ).toLowerCase( ) ;
			uncompiledList.remove( uncompiledList.get( 0 ) ) ;
			compiledList.add( name ) ;
		
			// Lines starting with "$" are directives: they change settings and add no parts.
			if( name.startsWith( "$" ) ) {
					
				// If a $wordbreak definition, parse symbols
				// and store in the wordBreak array
					
				if( name.toLowerCase().startsWith( "$wordbreak " ) ) {
						
					// "$wordbreak _ ." adds "_" and "."; empty tokens from repeated spaces are
					// skipped.
					String[] wb = name.split( " " ) ;
					for( int idx=1;idx<wb.length;idx++ ) {
						if( !wb[ idx ].equals( "" )
								&& !wordBreak.contains( wb[ idx ] ) )
							wordBreak.add( wb[ idx ] ) ;
					}
						
					continue ;
					}
					
				// If a $clwordbreak definition, reset the wordbreaks to the defaults.
				
				if( name.toLowerCase().startsWith( "$clwordbreak" )
						&& name.toLowerCase().endsWith( "$clwordbreak" ) ) {
					wordBreak.clear( ) ;
					wordBreak.add( "" ) ;
					wordBreak.add( " " ) ;
					wordBreak.add( "-" ) ;
					continue ;
					}
						
				if( name.toLowerCase().startsWith( "$break " ) ) {
				
					String[] sStr = name.split( " " ) ;
					
					if( sStr[ 1 ].equals( "char" ) )
						splitChar = sStr[ 2 ] ;
				}
				
				continue ;
				}
		
			///- create parts and link them
		
			String[] nameParts = name.split( splitChar ) ;
		
			// A name with no separator becomes one part flagged begin, end and standalone.
			if( nameParts.length == 1 ) {
				addPart( name, NAME_STANDALONE ) ;
				continue ;
				// go to next iteration to skip the part/reference handling
				}
		
			NamePart oldPart = null ;
			NamePart currentPart = null ;
		
			// Example "ka,ri,na": ka is BEGIN, ri MIDDLE because non-break na follows it, na END;
			// the links made are ka to ri and ri to na.
			for( int idx=0;idx<nameParts.length;idx++ ) {
		
				oldPart = currentPart ;
				
				// a standalone part
				if( partInWord == 0
						&& !wordBreak.contains( nameParts[ idx ] )
						&& wordBreak.contains( nameParts[ idx+1 ] ) ) {
					currentPart = addPart( nameParts[ idx ], NAME_STANDALONE ) ;
				}
				// the first part
				else if( partInWord == 0
						&& !wordBreak.contains( nameParts[ idx ] ) )
					currentPart = addPart( nameParts[ idx ], NAME_BEGIN ) ;
					
				// a correct part
				else if( idx < nameParts.length - 1
						&& !wordBreak.contains( nameParts[ idx+1 ] ) )
					currentPart = addPart( nameParts[ idx ], NAME_MIDDLE ) ;
					
				// the last part
				else {
					currentPart = addPart( nameParts[ idx ], NAME_END ) ;
					// Set to -1 so the increment below brings it to 0, which makes the next piece
					// be tested as a word start again.
					partInWord = -1 ;
				}
			
				
				partInWord++ ;
				
				// Every consecutive pair is linked, across word breaks too. A repeated pair raises
				// its weight.
				if( oldPart != null )
					oldPart.addPart( currentPart ) ;
			}
		
			// Reset so the next name starts at a word beginning.
			partInWord = 0 ;
		}
	}
		
	///------------------------------------------------
	/// 4ï¿½# NAME GENERATION
	///------------------------------------------------
	
	public String generateName( ) {
		return generateName( false ) ;
	}
	
	public String generateName( boolean useWeight ) {
		// Default target length is 3 to 20 characters.
		return generateName( useWeight, 3, 20 ) ;
	}
	
	/**
	 * The start part is chosen uniformly, whatever useWeight says. startParts must be non-empty,
	 * so at least one name must be compiled first.
	 */
	public String generateName( boolean useWeight, int minLength, int maxLength ) {
		return startParts.get( NameGenerator.rand.nextInt( startParts.size( ) ) ).
				generateName( useWeight, minLength, maxLength ) ;
	}
	
	
	
	public String[] generateNames( int amount ) {
		return generateNames( amount, false ) ;
	}

	public String[] generateNames( int amount, boolean useWeight ) {
		return generateNames( amount, useWeight, 3, 20 ) ;		
	}
		
	public String[] generateNames( int amount, boolean useWeight, int minLength, int maxLength ) {
		
		ArrayList<String> nameList = new ArrayList<String>( ) ;
		// A negative amount throws NegativeArraySizeException; zero gives an empty array.
		String[]          nameArray = new String[ amount ] ;
		
		int repeat = 0 ;
		int idx = 0 ;
		
		// A duplicate is retried by stepping itr back, up to compiledList.size() duplicates in a
		// row; beyond that the slot is dropped. repeat resets only on a new name, so once over the
		// limit, further duplicates are dropped at once.
		for( int itr=0;itr<amount;itr++ ) {
		
			String name = generateName( useWeight, minLength, maxLength ) ;
			
			if( nameList.contains( name ) ) {
				repeat++ ;
				if( repeat < compiledList.size( ) ) itr-- ;
			}
			
			else {
				repeat = 0 ;
				
				nameList.add( name ) ;
				nameArray[ idx ] = name ;
				idx++ ;
			}
		}
		
		// Trimmed to the names kept, so the result can be shorter than amount.
		nameArray = Arrays.copyOf( nameArray, idx ) ;
		
		return nameArray ;
		
	}
	
	///------------------------------------------------
	/// 6ï¿½# Information
	///------------------------------------------------

	public int getReferenceSize( ) {
		// Counts directive lines too, since they stay in compiledList.
		return uncompiledList.size( ) + compiledList.size( ) ;
	}
	
	public int getDictionarySize( ) {
		return parts.size( ) ;
	}
	
	///------------------------------------------------
	/// 7ï¿½# OTHER STUFF
	///------------------------------------------------

	public String listPartsToString( ) {
		
		String output = "" ;
		
		for( int idx=0;idx<parts.size( );idx++ ) {
			NamePart part = parts.get( idx ) ;
			
			// Line format: "index: part (distinct followers/total links)" followed by its flags.
			output += idx + ": " + part.getPart( ) +
					" (" + part.getTotalParts( ) + "/" + part.getTotalWeight( ) + ")" ;
			
			boolean isBegin      = part.hasFlag( NamePart.NAME_ISBEGIN ) ;
			boolean isMiddle     = part.hasFlag( NamePart.NAME_ISMIDDLE ) ;
			boolean isEnd        = part.hasFlag( NamePart.NAME_ISEND ) ;
			boolean isStandAlone = part.hasFlag( NamePart.NAME_ISSTANDALONE ) ;
			
			if( isBegin ) output += " BEGIN" ;
			if( isMiddle ) output += " MIDDLE" ;
			if( isEnd ) output += " END" ;
			if( isStandAlone ) output += " STANDALONE" ;
			
			output += newline ;
		}
		
		return output ;
	}
	
	/// Return a newline character depending on system.
	public static String newline = System.getProperty( "line.separator" ) ;
	
	
}
