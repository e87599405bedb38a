/*
 * Builds NamePart chains by hand, without a NameList, to check that generateName follows links in
 * order and that weighted picks track how often a link was added.
 */
package net.synorix.namegenerator;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;

import org.junit.jupiter.api.Test;

public class NamePartTest {
	
	private static NamePart part( String text, int flag ) {
		NamePart part = new NamePart( text ) ;
		part.addFlag( flag ) ;
		return part ;
	}
	
	@Test
	public void chainByHandGeneratesPartsInOrder( ) {
		NamePart begin = part( "ta", NamePart.NAME_ISBEGIN ) ;
		NamePart middle = part( "ri", NamePart.NAME_ISMIDDLE ) ;
		NamePart end = part( "on", NamePart.NAME_ISEND ) ;
		begin.addPart( middle ) ;
		middle.addPart( end ) ;
		// Linking the same end twice keeps one link but gives it weight 2, as the asserts below
		// expect.
		middle.addPart( end ) ;
		assertEquals( "tarion", begin.generateName( ) ) ;
		assertEquals( "tarion", begin.generateName( false, 4, 4 ) ) ;
		assertEquals( 1, middle.getTotalParts( ) ) ;
		assertEquals( 2, middle.getTotalWeight( ) ) ;
		assertFalse( end.hasParts( ) ) ;
	}
	
	@Test
	public void useWeightPicksHeavierLinkMoreOften( ) {
		NamePart begin = part( "a", NamePart.NAME_ISBEGIN ) ;
		NamePart heavy = part( "x", NamePart.NAME_ISEND ) ;
		begin.addPart( heavy ) ;
		begin.addPart( heavy ) ;
		begin.addPart( part( "y", NamePart.NAME_ISEND ) ) ;
		NameGenerator.rand = new Random( 5 ) ;
		int heavyCount = 0 ;
		for( int idx=0;idx<3000;idx++ )
			if( begin.generateName( true ).equals( "ax" ) ) heavyCount++ ;
		// x has weight 2 of 3, so about 2000 of 3000 runs should give "ax"; the 1800 to 2200
		// window allows for chance under seed 5.
		assertTrue( heavyCount > 1800 && heavyCount < 2200, "ax " + heavyCount + " of 3000" ) ;
	}
}
