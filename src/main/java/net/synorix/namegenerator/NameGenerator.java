package net.synorix.namegenerator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Random;

/// The NameGenerator class holds the random source that all name lists
/// and name parts draw from, and starts the program: it reads a name
/// list file and prints generated names, one a line.

public class NameGenerator {
	
	///------------------------------------------------
	/// 0# PUBLIC VARIABLES
	///------------------------------------------------
	
	/// Shared by all lists and parts; not final, so a seeded Random can take its place.
	public static Random rand = new Random( ) ;
	
	///------------------------------------------------
	/// 1# START
	///------------------------------------------------
	
	/// --> main( String[] args )
	/// args[ 0 ] is the name list file, args[ 1 ] the amount (default 10).
	
	public static void main( String[] args ) throws IOException {
		
		// Without a file name there is nothing to read, so the program stops with status 1 before
		// args[ 0 ] is touched.
		if( args.length == 0 ) {
			System.err.println( "usage: java net.synorix.namegenerator.NameGenerator <name list file> [amount]" ) ;
			System.exit( 1 ) ;
			}
		
		int amount = 10 ;
		// Integer.parseInt throws NumberFormatException for an amount that isn't a number, and
		// nothing here catches it.
		if( args.length > 1 )
			amount = Integer.parseInt( args[ 1 ] ) ;
		
		NameList nameList = new NameList( ) ;
		nameList.addName( new ArrayList<String>( Files.readAllLines( Paths.get( args[ 0 ] ) ) ) ) ;
		// Every name is added before compileList runs, and generation starts only after it.
		nameList.compileList( ) ;
		
		String[] names = nameList.generateNames( amount ) ;
		// The loop runs to names.length rather than amount, so a shorter array prints fewer lines.
		for( int idx=0;idx<names.length;idx++ )
			System.out.println( names[ idx ] ) ;
	}
	
}
