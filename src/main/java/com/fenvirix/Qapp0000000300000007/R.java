package com.fenvirix.Qapp0000000300000007;

public final class R {
    public static final class drawable {
        public static final int blog_button=0x7f020000;
        public static final int blog_buttonpush=0x7f020001;
        public static final int facebook_button=0x7f020002;
        public static final int facebook_buttonpush=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int layout_bg_01=0x7f020005;
        public static final int layout_bg_true=0x7f020006;
        public static final int layout_bg_wrong=0x7f020007;
        public static final int layout_button_01=0x7f020008;
        public static final int layout_button_02=0x7f020009;
        public static final int layout_buttonpush_01=0x7f02000a;
        public static final int layout_buttonpush_02=0x7f02000b;
        public static final int layout_cbg_01=0x7f02000c;
        public static final int layout_cbg_02=0x7f02000d;
        public static final int layout_cbg_03=0x7f02000e;
        public static final int mixi_button=0x7f02000f;
        public static final int mixi_buttonpush=0x7f020010;
        public static final int social_button=0x7f020011;
        public static final int speeker_off=0x7f020012;
        public static final int speeker_on=0x7f020013;
        public static final int top_eyecatch=0x7f020014;
        public static final int twitter_button=0x7f020015;
        public static final int twitter_buttonpush=0x7f020016;
    }
    public static final class layout {
        public static final int aboutapp=0x7f030000;
        public static final int answer=0x7f030001;
        public static final int author=0x7f030002;
        public static final int choosequiz=0x7f030003;
        public static final int eyecatch=0x7f030004;
        public static final int playquiz=0x7f030005;
        public static final int questionexplain=0x7f030006;
        public static final int quizover=0x7f030007;
        public static final int quizresult=0x7f030008;
        public static final int rank=0x7f030009;
        public static final int top=0x7f03000a;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int asResult=0x7f040014;
        public static final int ato=0x7f04000f;
        public static final int author=0x7f040005;
        public static final int button_width_answer_option=0x7f04002c;
        public static final int choicePlusB=0x7f040007;
        public static final int choice=0x7f040017;
        public static final int connecting=0x7f040006;
        public static final int correctAns=0x7f040003;
        public static final int currentRank=0x7f040004;
        public static final int current=0x7f040010;
        public static final int next=0x7f04000b;
        public static final int point=0x7f04000e;
        public static final int postRank=0x7f04000c;
        public static final int preRank=0x7f04000d;
        public static final int qConnect=0x7f040008;
        public static final int questionPrefix2=0x7f040011;
        public static final int questionPrefix=0x7f040012;
        public static final int response=0x7f040016;
        public static final int sAboutApp=0x7f04001f;
        public static final int sAboutAppPt=0x7f040023;
        public static final int sAgain=0x7f04001b;
        public static final int sAuthor=0x7f040020;
        public static final int sBack=0x7f040021;
        public static final int sCantUpdate=0x7f040029;
        public static final int sCanUpdate=0x7f040027;
        public static final int sChooseQuiz=0x7f04001c;
        public static final int sChooseRank=0x7f04001d;
        public static final int sNoAppStatus=0x7f040028;
        public static final int sNoConnectInternetCantUpdate=0x7f040025;
        public static final int sNoConnectInternet=0x7f040024;
        public static final int sNoValidCheck=0x7f040026;
        public static final int sNoXml=0x7f04002b;
        public static final int sQapp=0x7f04001e;
        public static final int sSeeMark=0x7f040019;
        public static final int sSeeRank=0x7f04001a;
        public static final int sToTop=0x7f040022;
        public static final int sUpdate=0x7f04002a;
        public static final int score0pt=0x7f040015;
        public static final int selectApps=0x7f040018;
        public static final int selectedAns=0x7f040002;
        public static final int social=0x7f040001;
        public static final int toi2=0x7f040009;
        public static final int toi=0x7f04000a;
        public static final int twitterTag=0x7f040013;
    }
    public static final class top {
        public static final int admakerview=0x7f100005;
        public static final int bAboutApp=0x7f100003;
        public static final int bAboutAuthor=0x7f100004;
        public static final int bChooseQuiz=0x7f100007;
        public static final int bMediaControl=0x7f100009;
        public static final int bQapp=0x7f100002;
        public static final int bRank=0x7f100008;
        public static final int tvAdvertisement=0x7f100001;
        public static final int tvAppComment=0x7f100006;
        public static final int tvTitle=0x7f100000;
    }
    public static final class answer {
        public static final int admakerview=0x7f070003;
        public static final int bNext=0x7f070002;
        public static final int bSocialButton=0x7f070006;
        public static final int tvAnswer=0x7f070004;
        public static final int tvCorrectAnswer=0x7f070005;
        public static final int tvQuestionNumber=0x7f070000;
        public static final int tvQuestion=0x7f070001;
    }
    public static final class playquiz {
        public static final int admakerview=0x7f0b0002;
        public static final int bAnswer0=0x7f0b0003;
        public static final int bAnswer1=0x7f0b0004;
        public static final int bAnswer2=0x7f0b0005;
        public static final int bAnswer3=0x7f0b0006;
        public static final int bSocialButton=0x7f0b0007;
        public static final int tvQuestionNumber=0x7f0b0000;
        public static final int tvQuestion=0x7f0b0001;
    }
    public static final class attr {
    }
    public static final class splash {
        public static final int splashscreen=0x7f0a0000;
    }
    public static final class questionexplain {
        public static final int admakerview=0x7f0c0003;
        public static final int bToTop=0x7f0c0002;
        public static final int tvAnswer=0x7f0c0004;
        public static final int tvExplain=0x7f0c0006;
        public static final int tvQuestionNumber=0x7f0c0000;
        public static final int tvQuestion=0x7f0c0001;
        public static final int tvResponce=0x7f0c0005;
    }
    public static final class aboutapp {
        public static final int admakerview=0x7f060005;
        public static final int bChooseQuiz=0x7f060004;
        public static final int bQapp=0x7f060002;
        public static final int bToTop=0x7f060003;
        public static final int llAboutQuiz=0x7f060008;
        public static final int tvAboutAppPt=0x7f060007;
        public static final int tvAdvertisement=0x7f060001;
        public static final int tvHowToPlay=0x7f060006;
        public static final int tvTitle=0x7f060000;
    }
    public static final class choosequiz {
        public static final int admakerview=0x7f090005;
        public static final int bAboutApp=0x7f090003;
        public static final int bAboutAuthor=0x7f090004;
        public static final int bQapp=0x7f090002;
        public static final int llChooseQuiz=0x7f090006;
        public static final int tvAdvertisement=0x7f090001;
        public static final int tvTitle=0x7f090000;
    }
    public static final class quizover {
        public static final int admakerview=0x7f0d0007;
        public static final int bChooseQuiz=0x7f0d0006;
        public static final int bNewOnce=0x7f0d000d;
        public static final int bQapp=0x7f0d0004;
        public static final int bToQuestionResult=0x7f0d000b;
        public static final int bToRank=0x7f0d000c;
        public static final int bToTop=0x7f0d0005;
        public static final int bTweet=0x7f0d000a;
        public static final int tvAdvertisement=0x7f0d0003;
        public static final int tvQuiz=0x7f0d0001;
        public static final int tvResultMessage=0x7f0d0008;
        public static final int tvResultPt=0x7f0d0009;
        public static final int tvResult=0x7f0d0002;
        public static final int tvTitle=0x7f0d0000;
    }
    public static final class quizresult {
        public static final int admakerview=0x7f0e0005;
        public static final int bBack=0x7f0e0002;
        public static final int bChooseQuiz=0x7f0e0004;
        public static final int bToTop=0x7f0e0003;
        public static final int llQuestion=0x7f0e0006;
        public static final int tvAdvertisement=0x7f0e0001;
        public static final int tvTitle=0x7f0e0000;
    }
    public static final class rank {
        public static final int admakerview=0x7f0f0005;
        public static final int bBack=0x7f0f0002;
        public static final int bChooseQuiz=0x7f0f0004;
        public static final int bToTop=0x7f0f0003;
        public static final int tvAdvertisement=0x7f0f0001;
        public static final int tvNextRank=0x7f0f0008;
        public static final int tvNowRank=0x7f0f0007;
        public static final int tvTitle=0x7f0f0000;
        public static final int tvUserPt=0x7f0f0006;
    }
    public static final class author {
        public static final int admakerview=0x7f080005;
        public static final int bBack=0x7f080002;
        public static final int bChooseQuiz=0x7f080004;
        public static final int bToTop=0x7f080003;
        public static final int llSNS=0x7f080008;
        public static final int tvAdvertisement=0x7f080001;
        public static final int tvAuthorComment=0x7f080007;
        public static final int tvAuthorName=0x7f080006;
        public static final int tvTitle=0x7f080000;
    }
    public static final class id {
        public static final int fotter=0x7f050001;
        public static final int header=0x7f050000;
        public static final int scrollView1=0x7f050002;
    }
}
