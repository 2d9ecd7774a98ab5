package com.bradalia;

import androidx.appcompat.app.AppCompatActivity;

public class DonationHistory extends AppCompatActivity {
}
