package com.yandex.pay.inapps;

public final class R {
    private R() {
        // Intentionally left blank
    }

    public static final class id {
        public static final int pay_authorized_graph = 2131362992;
        public static final int pay_graph = 2131362993;
        public static final int paymentWebViewRoot;
        public static final int payment_graph;
        public static final int payment_web_view_graph = 2131362997;
        public static final int ypayAddEmail;
        public static final int ypayBackButton;
        public static final int ypayBankSelectionButtonBack;
        public static final int ypayBankSelectionContainerBanks;
        public static final int ypayBankSelectionContainerError;
        public static final int ypayBankSelectionEditSearching;
        public static final int ypayBankSelectionRecyclerBanks;
        public static final int ypayBankSelectionReloadButton;
        public static final int ypayBankSelectionTextNotLoad;
        public static final int ypayBankSelectionTitleHeader;
        public static final int ypayBankSelectionTitleSubtitle;
        public static final int ypayCodeChallengeInput;
        public static final int ypayCodeChallengeInputWrapper;
        public static final int ypayCodeChallengeSubtitle;
        public static final int ypayCodeChallengeTitle;
        public static final int ypayEmailInput;
        public static final int ypayInappLoginButtonLogin;
        public static final int ypayInappLoginButtonReturn;
        public static final int ypayInappLoginImageTitle;
        public static final int ypayMainButton;
        public static final int ypayNewCardButtonBack;
        public static final int ypayNewCardButtonContinue;
        public static final int ypayNewCardCheckSaveCard;
        public static final int ypayNewCardInputData;
        public static final int ypayNewCardTextSaveCard;
        public static final int ypayNewCardTextTitle;
        public static final int ypayProgress;
        public static final int ypayRetryIcon;
        public static final int ypayRetryTextView;
        public static final int ypayRetryView;
        public static final int ypayShimmerCodeInput;
        public static final int ypayShimmerRetryView;
        public static final int ypay_action_global_ypay_server_error_fragment = 2131363508;
        public static final int ypay_addbillingcontact_graph = 2131363512;
        public static final int ypay_addbillingcontactfragment = 2131363513;
        public static final int ypay_bank_logo;
        public static final int ypay_cancel_button;
        public static final int ypay_change_split_card_description;
        public static final int ypay_change_split_card_title;
        public static final int ypay_deeplink_authorized = 2131363568;
        public static final int ypay_deeplink_loading_fragment = 2131363573;
        public static final int ypay_deeplink_newcardchallengefragment = 2131363574;
        public static final int ypay_deeplink_payment_confirm3ds = 2131363575;
        public static final int ypay_deeplink_payment_graph = 2131363576;
        public static final int ypay_deeplink_payment_result_graph = 2131363577;
        public static final int ypay_deeplink_payment_tfacodechallenge = 2131363578;
        public static final int ypay_deeplink_payment_web_view_graph = 2131363579;
        public static final int ypay_deeplink_paymentbankselectionfragment = 2131363580;
        public static final int ypay_deeplink_splash_graph = 2131363581;
        public static final int ypay_deeplink_splash_server_error = 2131363582;
        public static final int ypay_inapps_paymentfragment;
        public static final int ypay_login_onboarding_linear_layout;
        public static final int ypay_loginonboardingfragment = 2131363605;
        public static final int ypay_main_title;
        public static final int ypay_newcardchallengefragment = 2131363609;
        public static final int ypay_paymentbankselectionfragment = 2131363621;
        public static final int ypay_paymentconfirm3dsfragment = 2131363622;
        public static final int ypay_paymentloadingfragment = 2131363623;
        public static final int ypay_paymentresultfailfragment = 2131363624;
        public static final int ypay_paymentresultfragment = 2131363625;
        public static final int ypay_paymentwebviewfragment = 2131363626;
        public static final int ypay_splash_fragment = 2131363653;
        public static final int ypay_splash_server_error_fragment = 2131363654;
        public static final int ypay_submit_button;
        public static final int ypay_summary;
        public static final int ypay_tfacodechallengefragment = 2131363672;

        static {
            paymentWebViewRoot = 2131362994;
            payment_graph = 2131362995;
            ypayAddEmail = 2131363253;
            ypayBackButton = 2131363263;
            ypayBankSelectionButtonBack = 2131363265;
            ypayBankSelectionContainerBanks = 2131363266;
            ypayBankSelectionContainerError = 2131363267;
            ypayBankSelectionEditSearching = 2131363268;
            ypayBankSelectionRecyclerBanks = 2131363269;
            ypayBankSelectionReloadButton = 2131363270;
            ypayBankSelectionTextNotLoad = 2131363271;
            ypayBankSelectionTitleHeader = 2131363272;
            ypayBankSelectionTitleSubtitle = 2131363273;
            ypayCodeChallengeInput = 2131363345;
            ypayCodeChallengeInputWrapper = 2131363346;
            ypayCodeChallengeSubtitle = 2131363347;
            ypayCodeChallengeTitle = 2131363348;
            ypayEmailInput = 2131363361;
            ypayInappLoginButtonLogin = 2131363374;
            ypayInappLoginButtonReturn = 2131363375;
            ypayInappLoginImageTitle = 2131363376;
            ypayMainButton = 2131363419;
            ypayNewCardButtonBack = 2131363420;
            ypayNewCardButtonContinue = 2131363421;
            ypayNewCardCheckSaveCard = 2131363422;
            ypayNewCardInputData = 2131363423;
            ypayNewCardTextSaveCard = 2131363424;
            ypayNewCardTextTitle = 2131363425;
            ypayProgress = 2131363448;
            ypayRetryIcon = 2131363459;
            ypayRetryTextView = 2131363460;
            ypayRetryView = 2131363461;
            ypayShimmerCodeInput = 2131363470;
            ypayShimmerRetryView = 2131363471;
            ypay_bank_logo = 2131363522;
            ypay_cancel_button = 2131363533;
            ypay_change_split_card_description = 2131363555;
            ypay_change_split_card_title = 2131363556;
            ypay_inapps_paymentfragment = 2131363599;
            ypay_login_onboarding_linear_layout = 2131363604;
            ypay_main_title = 2131363608;
            ypay_submit_button = 2131363659;
            ypay_summary = 2131363662;
        }

        private id() {
        }
    }

    public static final class layout {
        public static final int ypay_fragment_add_billing_email;
        public static final int ypay_fragment_bank_selection;
        public static final int ypay_fragment_change_split_card;
        public static final int ypay_fragment_login_onboarding;
        public static final int ypay_fragment_new_card_challenge;
        public static final int ypay_fragment_payment_web_view;
        public static final int ypay_fragment_tfa_code_challenge;

        static {
            ypay_fragment_add_billing_email = 2131558860;
            ypay_fragment_bank_selection = 2131558863;
            ypay_fragment_change_split_card = 2131558868;
            ypay_fragment_login_onboarding = 2131558877;
            ypay_fragment_new_card_challenge = 2131558878;
            ypay_fragment_payment_web_view = 2131558886;
            ypay_fragment_tfa_code_challenge = 2131558889;
        }

        private layout() {
        }
    }

    public static final class navigation {
        public static final int ypay_pay_authorized_graph;
        public static final int ypay_pay_graph;
        public static final int ypay_payment_graph;
        public static final int ypay_payment_web_view_graph;

        static {
            ypay_pay_authorized_graph = 2131820552;
            ypay_pay_graph = 2131820553;
            ypay_payment_graph = 2131820554;
            ypay_payment_web_view_graph = 2131820555;
        }

        private navigation() {
        }
    }
}
