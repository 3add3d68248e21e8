/*
 * Parses the quiz XML with the platform DOM parser into flat and nested lists that other code
 * reads by index. getString first reads the top-level texts through sText and the result
 * thresholds through iValue. It then walks each category, its questions and their answers, and
 * finally the ranks. Index i of every category list, and of the outer level of every nested list,
 * therefore refers to the same category. The lists are only ever appended to, so a second call
 * adds to the first load; bReadXml turns true only after the whole walk succeeds.
 */
package com.fenvirix.Qapp0000000300000007;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The quiz read from assets/quiz.xml (its format is in the README). Text goes through
 * CommonAPI.resume_escape_word. bReadXml stays false when the file cannot be parsed.
 */
public class XmlData {
	/**
	 * Set as the last step of getString, so false means an exception was caught and the lists may
	 * be partly filled up to the failing element.
	 */
	boolean bReadXml = false;

	String sMember,sAppID,sAResult,sQResult,sSiteId,sZoneId;
	String sTitle,sAppComment,sHowtoplay,sAdvertisementURL,sQappURL,sSocialComment,sSocialUrl;
	String sAuthorID,sAuthorName,sAuthorComment,sAuthorAdvertisement,sAuthorAdvertisementLink;
	String sAuthorTwitter,sAuthorFacebook,sAuthorMixi,sAuthorBlog;
	//結果メッセージと、そのメッセージになる正解数（未設定は10000）
	String sBestDescription,sBetterDescription,sWorseDescription,sWorstDescription;
	/**
	 * Taken from the value attribute of the same tags as the messages; iValue gives 10000 when the
	 * tag or its attribute is absent.
	 */
	int iBestValue,iBetterValue,iWorseValue,iWorstValue;
	//カテゴリ
	int iCategoryCount;
	/**
	 * Parallel lists with one entry per category, in document order.
	 */
	ArrayList<String> aryCategoryID = new ArrayList<String>();
	ArrayList<String> aryCategoryName = new ArrayList<String>();
	ArrayList<Integer> aryCategoryPoint = new ArrayList<Integer>();
	ArrayList<Integer> aryiPassLevel = new ArrayList<Integer>();
	//カテゴリごとの設問（選択肢0が正解）
	ArrayList<Integer> aryQuestionCount = new ArrayList<Integer>();
	/**
	 * Indexed [category][question]; aryAnswerMother adds a third level [answer], whose index 0 is
	 * the right answer.
	 */
	ArrayList<ArrayList<Integer>> aryAnswerCount = new ArrayList<ArrayList<Integer>>();
	ArrayList<ArrayList<String>> aryQuestionID = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> aryQuestionName = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<String>> aryComment = new ArrayList<ArrayList<String>>();
	ArrayList<ArrayList<ArrayList<String>>> aryAnswerMother = new ArrayList<ArrayList<ArrayList<String>>>();
	//ランク（低い順）
	int iRankCount;
	/**
	 * Parallel rank lists with one entry per rank element, in document order.
	 */
	ArrayList<String> arysRankID = new ArrayList<String>();
	ArrayList<String> arysRankName = new ArrayList<String>();
	ArrayList<Integer> aryiRankMinPoint = new ArrayList<Integer>();
	ArrayList<Integer> aryiRankMaxPoint = new ArrayList<Integer>();

	/****************************************************
	 * XMLからクイズ情報を読み込む
	 * @param inputStream quiz.xml
	 ****************************************************/
	public void getString(InputStream inputStream){
		try {
			// Parsing, the tag lookups and every Integer.parseInt below throw into the single
			// catch at the end.
			Element eRoot = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream).getDocumentElement();

			// getElementsByTagName searches every depth, so each of these takes the first element
			// of that name anywhere in the document, not only a direct child of the root.
			sMember = sText(eRoot, "member");
			sAppID = sText(eRoot, "app_id");
			sAResult = sText(eRoot, "aresult");
			sQResult = sText(eRoot, "qresult");
			sSiteId = sText(eRoot, "site_id");
			sZoneId = sText(eRoot, "zone_id");
			sTitle = sText(eRoot, "title");
			sAppComment = sText(eRoot, "app_comment");
			sHowtoplay = sText(eRoot, "howtoplay");
			sAdvertisementURL = sText(eRoot, "advertisement_url");
			sQappURL = sText(eRoot, "qapp_url");
			sSocialComment = sText(eRoot, "social_comment");
			sSocialUrl = sText(eRoot, "social_url");
			sAuthorID = sText(eRoot, "author_id");
			sAuthorName = sText(eRoot, "author_name");
			sAuthorComment = sText(eRoot, "author_comment");
			sAuthorAdvertisement = sText(eRoot, "author_advertisement");
			sAuthorAdvertisementLink = sText(eRoot, "author_advertisement_link");
			sAuthorTwitter = sText(eRoot, "author_twitter");
			sAuthorFacebook = sText(eRoot, "author_facebook");
			sAuthorMixi = sText(eRoot, "author_mixi");
			sAuthorBlog = sText(eRoot, "author_blog");

			// The same tag gives both the message, as its text, and the threshold, as its value
			// attribute.
			sBestDescription = sText(eRoot, "best");
			sBetterDescription = sText(eRoot, "better");
			sWorseDescription = sText(eRoot, "worse");
			sWorstDescription = sText(eRoot, "worst");
			iBestValue = iValue(eRoot, "best");
			iBetterValue = iValue(eRoot, "better");
			iWorseValue = iValue(eRoot, "worse");
			iWorstValue = iValue(eRoot, "worst");

			// Categories are found at any depth and kept in document order.
			NodeList nlCategory = eRoot.getElementsByTagName("category");
			for(int i = 0;i < nlCategory.getLength();i++)
			{
				Element eCategory = (Element)nlCategory.item(i);
				aryCategoryID.add(eCategory.getAttribute("id"));
				aryCategoryName.add(CommonAPI.resume_escape_word(eCategory.getAttribute("name")));
				// getAttribute returns an empty string for an absent attribute, and parseInt
				// rejects it, so one category without point or pass_level ends the whole load.
				aryCategoryPoint.add(Integer.parseInt(eCategory.getAttribute("point")));
				aryiPassLevel.add(Integer.parseInt(eCategory.getAttribute("pass_level")));

				ArrayList<String> aryQuestionIDChild = new ArrayList<String>();
				ArrayList<String> aryQuestionNameChild = new ArrayList<String>();
				ArrayList<String> aryCommentChild = new ArrayList<String>();
				ArrayList<Integer> aryAnswerCountChild = new ArrayList<Integer>();
				ArrayList<ArrayList<String>> aryAnswerChild = new ArrayList<ArrayList<String>>();
				NodeList nlQuestion = eCategory.getElementsByTagName("question");
				for(int j = 0;j < nlQuestion.getLength();j++)
				{
					Element eQuestion = (Element)nlQuestion.item(j);
					aryQuestionIDChild.add(eQuestion.getAttribute("id"));
					// These are searched within this question only, so a question without its own
					// text or comment element gets an empty string.
					aryQuestionNameChild.add(sText(eQuestion, "text"));
					aryCommentChild.add(sText(eQuestion, "comment"));
					//選択肢はファイルの順、先頭が正解
					ArrayList<String> aryAnswer = new ArrayList<String>();
					// The answers keep file order here, which is how index 0 stays the right
					// answer.
					NodeList nlAnswer = eQuestion.getElementsByTagName("answer");
					for(int k = 0;k < nlAnswer.getLength();k++)
					{
						aryAnswer.add(CommonAPI.resume_escape_word(nlAnswer.item(k).getTextContent().trim()));
					}
					// A question with no answer elements is kept, with a count of 0 and an empty
					// list.
					aryAnswerCountChild.add(aryAnswer.size());
					aryAnswerChild.add(aryAnswer);
				}
				// This equals the size of each child list, since every question found adds exactly
				// one entry to each of them.
				aryQuestionCount.add(nlQuestion.getLength());
				aryQuestionID.add(aryQuestionIDChild);
				aryQuestionName.add(aryQuestionNameChild);
				aryComment.add(aryCommentChild);
				aryAnswerCount.add(aryAnswerCountChild);
				aryAnswerMother.add(aryAnswerChild);
			}
			// Counted after the loop, so it matches the sizes of the category lists.
			iCategoryCount = aryCategoryID.size();

			NodeList nlRank = eRoot.getElementsByTagName("rank");
			for(int i = 0;i < nlRank.getLength();i++)
			{
				Element eRank = (Element)nlRank.item(i);
				arysRankID.add(eRank.getAttribute("id"));
				arysRankName.add(CommonAPI.resume_escape_word(eRank.getAttribute("name")));
				// Rank bounds are stored exactly as the attributes give them; a missing or
				// non-numeric bound ends the load.
				aryiRankMinPoint.add(Integer.parseInt(eRank.getAttribute("min")));
				aryiRankMaxPoint.add(Integer.parseInt(eRank.getAttribute("max")));
			}
			iRankCount = arysRankID.size();

			bReadXml = true;
		} catch (Exception e) {
			// The exception is only printed; callers learn of the failure through bReadXml.
			e.printStackTrace();
		}
	}

	/**
	 * The text of the first element of that name below eParent, or "" when there is none.
	 */
	private static String sText(Element eParent,String sTag){
		NodeList nl = eParent.getElementsByTagName(sTag);
		// For example, a question with no comment element yields an empty comment rather than
		// null.
		if(nl.getLength() == 0){return "";}
		return CommonAPI.resume_escape_word(nl.item(0).getTextContent().trim());
	}

	/**
	 * The value attribute of a result message; an absent one is 10000 (not set).
	 */
	private static int iValue(Element eRoot,String sTag){
		NodeList nl = eRoot.getElementsByTagName(sTag);
		// For example, <best value="8"> gives 8, while <worst> without a value, or no worst
		// element at all, gives 10000; a non-numeric value throws and ends getString's load.
		if(nl.getLength() == 0 || ((Element)nl.item(0)).getAttribute("value").length() == 0){return 10000;}
		return Integer.parseInt(((Element)nl.item(0)).getAttribute("value"));
	}
}
