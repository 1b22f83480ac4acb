package per.goweii.heartview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int heart_centerX = 2130969409;
        public static final int heart_centerY = 2130969410;
        public static final int heart_color = 2130969411;
        public static final int heart_edgeColor = 2130969412;
        public static final int heart_radius = 2130969413;
        public static final int heart_sizeBasic = 2130969414;
        public static final int heart_strokeColor = 2130969415;
        public static final int heart_strokeWidth = 2130969416;

        private attr() {
        }
    }

    public static final class id {
        public static final int height = 2131296805;
        public static final int none = 2131297002;
        public static final int width = 2131297531;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755037;

        private string() {
        }
    }

    public static final class styleable {
        public static final int HeartView_heart_centerX = 0;
        public static final int HeartView_heart_centerY = 1;
        public static final int HeartView_heart_color = 2;
        public static final int HeartView_heart_edgeColor = 3;
        public static final int HeartView_heart_radius = 4;
        public static final int HeartView_heart_sizeBasic = 5;
        public static final int HeartView_heart_strokeColor = 6;
        public static final int HeartView_heart_strokeWidth = 7;
        public static final int[] HeartView = new int[]{
                2130969409, 2130969410, 2130969411, 2130969412,
                2130969413, 2130969414, 2130969415, 2130969416
        };

        private styleable() {
        }
    }
}
