/*
 * Runs main end to end: a temporary file holds four comma-split names and the shared random source
 * is seeded so the run repeats.
 */
package net.synorix.namegenerator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class NameGeneratorTest {
	
	@Test
	public void mainPrintsAmountOfDistinctNamesFromFile( @TempDir Path dir ) throws Exception {
		Path file = dir.resolve( "names.txt" ) ;
		Files.writeString( file, "ka,ra\nka,lo\nmi,ra\nmi,lo\n" ) ;
		NameGenerator.rand = new Random( 7 ) ;
		
		PrintStream out = System.out ;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream( ) ;
		// Output goes to a buffer so its lines can be checked, and the finally block restores the
		// real stream even if main throws.
		System.setOut( new PrintStream( buffer, true ) ) ;
		try {
			NameGenerator.main( new String[] { file.toString( ), "3" } ) ;
		} finally {
			System.setOut( out ) ;
		}
		
		// \\R matches any line break, so the split works whichever separator println uses.
		List<String> lines = Arrays.asList( buffer.toString( ).split( "\\R" ) ) ;
		List<String> possible = Arrays.asList( "kara", "kalo", "mira", "milo" ) ;
		assertEquals( 3, lines.size( ) ) ;
		assertEquals( 3, new HashSet<String>( lines ).size( ) ) ;
		assertTrue( possible.containsAll( lines ), lines.toString( ) ) ;
	}
}
