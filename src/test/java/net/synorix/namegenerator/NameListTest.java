/*
 * Checks that NameList keeps each name once, compiles names into linked parts, generates only
 * names its list can form, and lets rule lines such as $wordbreak and $break char change where
 * names split. compiled() adds and then compiles, in the same order main uses.
 */
package net.synorix.namegenerator;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

public class NameListTest {
	
	private static NameList compiled( String... names ) {
		NameList list = new NameList( ) ;
		list.addName( new ArrayList<String>( Arrays.asList( names ) ) ) ;
		list.compileList( ) ;
		return list ;
	}
	
	/**
	 * Joining puts a newline between lines and the final append adds one after the last, so three
	 * lines end with three separators, as listPartsToString is expected to print.
	 */
	private static String listing( String... lines ) {
		return String.join( NameList.newline, lines ) + NameList.newline ;
	}
	
	///---------------------------------------------
	/// 0# ADD, COMPILE AND GENERATE
	///---------------------------------------------
	
	@Test
	public void addNameKeepsEachNameOnceLowerCased( ) {
		NameList list = new NameList( ) ;
		list.addName( "Ka,Ra" ) ;
		list.addName( new ArrayList<String>( Arrays.asList( "kA,rA", "lo" ) ) ) ;
		// "Ka,Ra" and "kA,rA" lower-case to the same entry, so three added names leave two.
		assertEquals( 2, list.getReferenceSize( ) ) ;
		assertEquals( Arrays.asList( "ka,ra", "lo" ), list.getList( ) ) ;
	}
	
	@Test
	public void compileLinksBeginMiddleEndAndStandalone( ) {
		NameList list = compiled( "a,b,c", "solo" ) ;
		// a, b, c and solo give four distinct parts.
		assertEquals( 4, list.getDictionarySize( ) ) ;
		assertEquals( listing( "0: a (1/1) BEGIN", "1: b (1/1) MIDDLE", "2: c (0/0) END",
				"3: solo (0/0) BEGIN END STANDALONE" ), list.listPartsToString( ) ) ;
		// Part 0 is a, and its only chain is a to b to c, so the result here does not depend on
		// the random source.
		assertEquals( "abc", list.parts.get( 0 ).generateName( ) ) ;
	}
	
	@Test
	public void generateNameOnlyMakesNamesOfTheList( ) {
		NameList list = compiled( "ka,ra", "ka,lo" ) ;
		List<String> possible = Arrays.asList( "kara", "kalo" ) ;
		// Seeding makes the 50 rounds repeatable, and all three overloads must still yield kara or
		// kalo.
		NameGenerator.rand = new Random( 1 ) ;
		for( int idx=0;idx<50;idx++ ) {
			assertTrue( possible.contains( list.generateName( ) ) ) ;
			assertTrue( possible.contains( list.generateName( true ) ) ) ;
			assertTrue( possible.contains( list.generateName( true, 2, 5 ) ) ) ;
		}
	}
	
	@Test
	@Timeout( value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD )
	public void generateNamesReturnsFewerWhenListRunsOut( ) {
		NameList list = compiled( "ka,ra", "ka,lo" ) ;
		NameGenerator.rand = new Random( 3 ) ;
		String[] names = list.generateNames( 5, true ) ;
		assertTrue( names.length >= 1 && names.length <= 2, Arrays.toString( names ) ) ;
		if( names.length == 2 )
			assertNotEquals( names[ 0 ], names[ 1 ] ) ;
		for( int idx=0;idx<names.length;idx++ )
			assertTrue( Arrays.asList( "kara", "kalo" ).contains( names[ idx ] ) ) ;
	}
	
	///---------------------------------------------
	/// 1# RULES
	///---------------------------------------------
	
	@Test
	public void wordBreakLinesChangeHowNamesSplit( ) {
		// In the expected listing b becomes an END because x is a word break, while after
		// $clwordbreak e stays MIDDLE and x keeps its single entry at index 2; $break char ; makes
		// g;h split on the semicolon.
		NameList list = compiled( "$wordbreak x", "a,b,x,c", "$clwordbreak", "d,e,x,f",
				"$break char ;", "g;h" ) ;
		assertEquals( listing( "0: a (1/1) BEGIN", "1: b (1/1) END", "2: x (2/2) MIDDLE",
				"3: c (0/0) END", "4: d (1/1) BEGIN", "5: e (1/1) MIDDLE", "6: f (0/0) END",
				"7: g (1/1) BEGIN", "8: h (0/0) END" ), list.listPartsToString( ) ) ;
	}
	
	@Test
	public void addPartMergesFlagsAndOnlyBeginsStart( ) {
		NameList list = new NameList( ) ;
		NamePart part = list.addPart( "a", NameList.NAME_MIDDLE ) ;
		// Adding the same text again returns the same part with merged flags; MIDDLE and END leave
		// startParts empty, but BEGIN adds the part to it, and so does STANDALONE for solo.
		assertSame( part, list.addPart( "a", NameList.NAME_END ) ) ;
		assertTrue( list.startParts.isEmpty( ) ) ;
		assertSame( part, list.addPart( "a", NameList.NAME_BEGIN ) ) ;
		NamePart solo = list.addPart( "solo", NameList.NAME_STANDALONE ) ;
		assertEquals( 2, list.getDictionarySize( ) ) ;
		assertEquals( Arrays.asList( part, solo ), list.startParts ) ;
		assertTrue( part.hasFlag( NamePart.NAME_ISMIDDLE ) && part.hasFlag( NamePart.NAME_ISEND )
				&& part.hasFlag( NamePart.NAME_ISBEGIN ) && !part.hasFlag( NamePart.NAME_ISSTANDALONE ) ) ;
	}
}
