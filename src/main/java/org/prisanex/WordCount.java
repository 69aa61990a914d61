/*
 * Runs a Spark job in two passes over text files named by the first two arguments. The first
 * file's lines are each turned into the sum of their space-separated integers by GetLength, then
 * folded by SumLength into one total that is printed. The second file is filtered with
 * FilterLinesWithKeyWord, and the matching lines are collected to the driver and printed. The
 * context is stopped last. The nested ParsePoint maps a line of numbers to a dense vector.
 */
package org.prisanex;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.apache.spark.SparkConf;
import org.apache.spark.api.java.JavaRDD;
import org.apache.spark.api.java.JavaSparkContext;
import org.apache.spark.api.java.function.Function;
import org.apache.spark.api.java.function.Function2;
import org.apache.spark.mllib.linalg.Vector;
import org.apache.spark.mllib.linalg.Vectors;

public final class WordCount {
	
  /**
   * Splitting on one space gives empty tokens for doubled spaces, and parsing those throws
   * NumberFormatException.
   */
  private static final Pattern SPACE = Pattern.compile(" ");

  /**
   * Turns "1.5 2" into the vector [1.5, 2.0]. Inside WordCount, this nested name hides the
   * package-level ParsePoint interface.
   */
  private static class ParsePoint implements Function<String, Vector> {
	  public Vector call(String line) {
		  String[] tok = SPACE.split(line);
		  double[] point = new double[tok.length];
		  for (int i = 0; i < tok.length; i++) {
			  point[i] = Double.parseDouble(tok[i]);
		  }
		  return Vectors.dense(point);
	  }
  }

  // sums the space-separated integers on a line
  public static class GetLength implements Function<String, Integer> {
    public Integer call(String s) {
	// "3 4 5" gives 12. An empty line yields one empty token, whose parse throws and fails the
	// job.
	String[] arr = s.split(" ");
	int lineSum = 0;
	for (int i = 0; i < arr.length; i++) {
		lineSum += Integer.parseInt(arr[i]);
	}
	return lineSum;
    }
  }

  /**
   * Addition is associative, so reduce may merge partial sums in any grouping. Integer overflow
   * wraps silently.
   */
  public static class SumLength implements Function2<Integer, Integer, Integer> {
	  public Integer call(Integer a, Integer b) {
	 	return a + b;
	  }
  }

  public static class FilterLinesWithKeyWord implements Function<String, Boolean> {
	  public Boolean call(String s) { 
		// The match is case-sensitive, so lines containing "Error" are dropped.
		return s.contains("error"); 
	  }
  }

  public static void main(String[] args) throws Exception {
	System.out.println("\n\n\n\nHello world! \n Beginning of Spark Program\n\n\n");
    SparkConf sparkConf = new SparkConf().setAppName("JavaWordCount");
    JavaSparkContext sc = new JavaSparkContext(sparkConf);
    // Both arguments are required; a missing one throws ArrayIndexOutOfBoundsException.
    String fileName = args[0];
    JavaRDD<String> lines = sc.textFile(fileName);
    JavaRDD<Integer> lineSums = lines.map(new GetLength());
    // example of how to pass list of integers into spark
    sc.parallelize(Arrays.asList(1,2,3,4));
    // Reducing an empty RDD throws, so an empty first file fails here.
    int totalSum = lineSums.reduce(new SumLength());
    
	System.out.println("\n\n\ntotal sum: " +totalSum+ "\n\n\n");

    String errorFileName = args[1];
    JavaRDD<String> file = sc.textFile(errorFileName);
    JavaRDD<String> errors = file.filter(new FilterLinesWithKeyWord());
    System.out.println("\n\n\n\n\n");
    // collect pulls every matching line into driver memory.
    for (String s : errors.collect()) System.out.println(s);
    System.out.println("\n\n\n\n\n");
    
    sc.stop();
    System.out.println("\n\nHello world! \n End of Spark Program\n\n\n");
  }
}
