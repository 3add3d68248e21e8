/*
 * Tests that XmlData turns a quiz document into parallel lists and scalar fields, read straight
 * from its public members. Each test builds its object through read, which hands the XML to
 * getString as a UTF-8 stream. One case covers every element kind, including missing optional
 * ones, and one covers a malformed document.
 */
package com.fenvirix.Qapp0000000300000007;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class XmlDataTest {

	/**
	 * Returns the object after getString has filled its fields, so a test can inspect the result
	 * directly.
	 */
	private static XmlData read(String sXml) {
		XmlData data = new XmlData();
		data.getString(new ByteArrayInputStream(sXml.getBytes(StandardCharsets.UTF_8)));
		return data;
	}

	@Test
	public void readsEveryKindOfMember() {
		// Entities are spelled with an amp prefix and no ampersand or semicolon, so "AampampB
		// ampltiampgt" must come out as "A&B <i>".
		XmlData data = read("<qapp><member>m1</member><title>AampampB ampltiampgt</title><author_twitter>tw.example/a</author_twitter>"
				+ "<best value=\"5\">top</best><better>good</better><worst value=\"0\">low</worst>"
				+ "<category id=\"c1\" name=\"ampquotOneampquot\" point=\"10\" pass_level=\"60\">"
				+ "<question id=\"q1\"><text>Q1</text><comment>C1</comment><answer>R</answer><answer>W</answer></question>"
				+ "<question id=\"q2\"><text>Q2</text><comment>C2</comment><answer>R2</answer><answer>X</answer><answer>Y</answer></question></category>"
				+ "<category id=\"c2\" name=\"Two\" point=\"20\" pass_level=\"70\"/>"
				+ "<rank id=\"r1\" name=\"low\" min=\"0\" max=\"9\"/><rank id=\"r2\" name=\"high\" min=\"10\" max=\"99\"/></qapp>");
		assertTrue(data.bReadXml);
		assertEquals("m1", data.sMember);
		assertEquals("A&B <i>", data.sTitle);
		assertEquals("tw.example/a", data.sAuthorTwitter);
		assertEquals("", data.sAuthorBlog);
		// better has no value attribute and worse is absent, so both fall back to 10000, while
		// best and worst keep 5 and 0.
		assertEquals(Arrays.asList(5, 10000, 10000, 0), Arrays.asList(data.iBestValue, data.iBetterValue, data.iWorseValue, data.iWorstValue));
		assertEquals(Arrays.asList("top", "good", "", "low"), Arrays.asList(data.sBestDescription, data.sBetterDescription, data.sWorseDescription, data.sWorstDescription));
		assertEquals(2, data.iCategoryCount);
		assertEquals(Arrays.asList("c1", "c2"), data.aryCategoryID);
		assertEquals(Arrays.asList("\"One\"", "Two"), data.aryCategoryName);
		assertEquals(Arrays.asList(10, 20), data.aryCategoryPoint);
		assertEquals(Arrays.asList(60, 70), data.aryiPassLevel);
		assertEquals(Arrays.asList(2, 0), data.aryQuestionCount);
		// Answer counts are kept per category, then per question: c1 gives [2, 3], and the
		// self-closed c2 gives an empty list, matching its question count of 0.
		assertEquals(Arrays.asList(Arrays.asList(2, 3), Arrays.asList()), data.aryAnswerCount);
		assertEquals(Arrays.asList("q1", "q2"), data.aryQuestionID.get(0));
		assertEquals(Arrays.asList("Q1", "Q2"), data.aryQuestionName.get(0));
		assertEquals(Arrays.asList("C1", "C2"), data.aryComment.get(0));
		// The answers are indexed by category and then question, so [0][1] is q2's answers in
		// document order.
		assertEquals(Arrays.asList("R2", "X", "Y"), data.aryAnswerMother.get(0).get(1));
		assertEquals(2, data.iRankCount);
		assertEquals(Arrays.asList("r1", "r2"), data.arysRankID);
		assertEquals(Arrays.asList("low", "high"), data.arysRankName);
		assertEquals(Arrays.asList(0, 10), data.aryiRankMinPoint);
		assertEquals(Arrays.asList(9, 99), data.aryiRankMaxPoint);
	}

	@Test
	public void unparsableFileLeavesReadFalseAndListsEmpty() {
		// The title element is never closed, so parsing fails.
		XmlData data = read("<qapp><title>broken</qapp>");
		assertFalse(data.bReadXml);
		assertTrue(data.aryCategoryID.isEmpty());
		assertTrue(data.aryQuestionID.isEmpty());
		assertTrue(data.arysRankName.isEmpty());
	}
}
