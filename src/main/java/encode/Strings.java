package encode;

/**
 * The labels and messages the screens show.
 */
public final class Strings {
    public static final String BACK = "Trở về";
    public static final String CLOSE = "Đóng";
    public static final String COLLECT = "Nhận";
    public static final String DONE = "Xong";
    public static final String ENERGY = " năng lượng";
    public static final String GOLD = " xu";
    public static final String LOADING_GAME = "Đang tải trò chơi";
    public static final String LOADING_MENU = "Đang tải menu";
    public static final String NOTICE = "Thông báo";
    public static final String SELL = "Bán";
    public static final String TITLE_ROULETTE = "roulette";

    public static String back = BACK;
    public static String backLabel = BACK;
    public static String backText = BACK;
    public static String closeLabel = CLOSE;
    public static String select = "Chọn";
    public static String selectLabel = select;
    public static String selectText = select;
    public static String notice = NOTICE;
    public static String ok = "OK";
    public static String use = "Dùng";
    public static String buyLabel = "Mua";
    public static String sendLabel = "Gửi";
    public static String exitLabel = "Thoát";
    public static String menuLabel = "Menu";
    public static String helpLabel = "Trợ giúp";
    public static String hintLabel = "Bắt đầu";
    public static String idleLabel = "Chờ";
    public static String waitingLabel = "Đang chờ...";
    public static String inviteLabel = "Mời";
    public static String kickLabel = "Đuổi";
    public static String surrenderLabel = "Đầu hàng";
    public static String settingsLabel = "Cài đặt";
    public static String statusLabel = "Trạng thái";
    public static String playLabel = "Mức cược";
    public static String nameLabel = "Tên người chơi";
    public static String infoLabel = "Thông tin";
    public static String itemsLabel = "Đổi";
    public static String soundLabel = "Âm thanh";
    public static String resetLabel = "Bạn muốn đăng xuất?";
    public static String commandLabel = "Đặt";
    public static String accountLabel = "Tài khoản";
    public static String balanceLabel = "Số dư";
    public static String goldLabel = "Xu";
    public static String loadingText = "Đang tải...";
    public static String connectingText = "Đang kết nối";
    public static String leaveConfirm = "Bạn muốn rời bàn khi đang chơi?";
    public static String startErrorMsg = "Chưa đủ người sẵn sàng";
    public static String resultMessage = "Kết thúc ván";
    public static String leftSuffix = " đã rời bàn";
    public static String roundSuffix = " ván";
    public static String roomPrefix = "Phòng ";
    public static String roomPack = "room";
    public static String iconPack = "icon";
    public static String listTitle = "Đổi mật khẩu";
    public static String menuTitle = "Thông tin";
    public static String buyConfirmPrompt = "Bạn muốn mua vật phẩm này?";
    public static String buyFertilizer = "Mua phân bón";
    public static String confirmMove = "Chuyển vật phẩm này?";
    public static String openLinkPrompt = "Mở trang nạp tiền?";
    public static String linkMarker = "http";
    public static String userPlaceholder = "%user%";
    public static String amountSuffix = " lượng";
    public static String notAvailablePrefix = "Bạn chưa có ";
    public static String titlePrefix = "Danh hiệu: ";
    public static String detailPrefix = "Cần ";
    public static String detailSuffix = " để mở";
    public static String footerPrefix = "Bạn có: ";
    public static String valuePrefix = "Giá: ";
    public static String doneLabel = "Xong";
    public static String doneActiveLabel = "Thu hoạch";
    public static String inputTitle = "Nhập";
    public static String inputLabel = "Số điện thoại";
    public static String inputHint = "Nhập số điện thoại của bạn";
    public static String textInputText = "Nhập số điện thoại";
    public static String resetAudioText = "Âm thanh";
    public static String sendType3Text = "Bạn bè";
    public static String sendType6Text = "Hộp thư";
    public static String invokeServiceText = "Nhiệm vụ";
    public static String resumeSessionText = "Về nông trại";
    public static String compactHeader1 = "Phòng";
    public static String compactHeader2 = "Mức";
    public static String compactHeader3 = "Người";

    public static String[] titles = {"Tiến Lên", "Phỏm", "Caro", "Cờ Tướng"};
    public static String[] compactTitles = {"TL", "Phỏm", "Caro", "CT"};
    public static String[] categoryNames = {"Phòng thường", "Phòng cao cấp", "Phòng VIP", "Phòng riêng"};
    public static String[] itemPrefix = {"Vật phẩm: "};
    public static String[] actionPrompts = {"Nâng cấp vật phẩm này?", "Dùng vật phẩm này?", "Bán vật phẩm này?", "Cất vật phẩm này?"};
    public static String[] modeLabels = {"Chơi nhanh", "Chơi thường", "Chơi chậm"};
    public static String[] optionLabels = {"Nạp thẻ", "Nạp qua tin nhắn"};
    public static String[] rechargeTitles = {"Nạp tiền", "Nạp xu", "Tài khoản"};
    public static String[] cardTexts = {"Bạn chưa nhập mã thẻ", "Bạn chưa nhập số seri", "Mã thẻ", "Số seri"};
    public static String[] soundLabels = {"Trở về", "Bật", "Tắt"};
    public static String[][] optionNames = {
        {"Mật khẩu", "cũ"},
        {"Mật khẩu", "mới"},
        {"Nhập lại", "mật khẩu"},
    };
}
